// Stands in for the MoEngage SDK's job (core module, not served) under the name the screen tracker
// imports: the one job type the stand-in instance's task handler runs, executor.JobRunner.
package jobs

typealias Job = executor.JobRunner

// Stands in for MoEngage's job (MoEngage Android SDK, core module, not served): a named piece of
// work for the instance's task handler; a synchronous one runs alone.
package executor

class JobRunner(val tag: String, val isSynchronous: Boolean, val runnable: Runnable)

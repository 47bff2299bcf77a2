package app.workers

/** Hosts a background [worker], started when its host says so. */
class WorkerHost(@JvmField val worker: Thread)

package views

/** A view's host component, which the merged runnables only check for. */
class HostComponent

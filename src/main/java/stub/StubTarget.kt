package stub

/** A target posted where no work may run (its step always fails). */
class StubTarget

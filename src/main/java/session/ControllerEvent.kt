package session

/** An event a controller sends its listeners: [kind] 2 is "available commands changed". */
class ControllerEvent(val controller: ControllerImpl, val kind: Int)

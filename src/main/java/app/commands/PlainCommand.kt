package app.commands

/** A session command that carries no arguments. */
class PlainCommand

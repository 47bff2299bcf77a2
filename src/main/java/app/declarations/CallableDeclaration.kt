package app.declarations

/** A declared function or property (the declaration a context receiver belongs to). */
interface CallableDeclaration

package app.typesystem

/** A type in the declaration model: what a receiver (app.descriptor) stands for. */
interface TypeInfo

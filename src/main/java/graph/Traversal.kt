package graph

/** Walks a graph from its start nodes; [Neighbors] says where each node leads. */
object Traversal {
    fun interface Neighbors {
        fun neighbors(p1: Any?): Iterable<Any?>
    }
}

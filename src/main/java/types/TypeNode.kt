package types

/** A type in a hierarchy: [parents] are its declared supertypes, each [Parent.resolve]d to its node. */
interface TypeNode {
    fun parents(): Collection<Parent>

    interface Parent {
        fun resolve(): TypeNode
    }
}

package player

/** The track selection's parameters: the overrides by group. */
class SelectionParameters(val overrides: Overrides) {
    fun buildUpon() = Builder(overrides.values.toMutableList())

    class Builder(private val list: MutableList<SelectionOverride>) {
        fun clearOverrides(): Builder {
            list.clear()
            return this
        }

        fun addOverride(override: SelectionOverride): Builder {
            list.add(override)
            return this
        }

        fun build() = SelectionParameters(Overrides(list.toList()))
    }

    /** The overrides, under the R8 names that read them: i_4 their values, then their iterator. */
    class Overrides(val values: List<SelectionOverride>) {
        fun isEmpty() = values.isEmpty()

        fun i_4() = Values(values)
    }

    class Values(private val values: List<SelectionOverride>) {
        fun i_4(): Iterator<Any?> = values.iterator()
    }
}

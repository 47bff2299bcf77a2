package app.selection

/**
 * A ranked track selection as the comparator's mode 1 orders lists of its entries: by their first
 * entry.
 */
object SelectionResult {
    abstract class Entry : Comparable<Entry>
}

/*
 * Orders comparables by their natural order, and reversing it returns the shared descending
 * comparator.
 */
package ordering

internal object AscendingComparator : Comparator<Comparable<Any>> {
    override fun compare(o1: Comparable<Any>, o2: Comparable<Any>): Int {
        return o1.compareTo(o2)
    }

    override fun reversed(): Comparator<Comparable<Any>> = DescendingComparator
}

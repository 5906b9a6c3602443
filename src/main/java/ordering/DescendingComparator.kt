/*
 * Orders comparables against their natural order by swapping the arguments, and reversing it
 * returns the ascending comparator.
 */
package ordering

internal object DescendingComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> = AscendingComparator
}

/*
 * Sorts tutorials by order, ascending; a null order, or a null tutorial, sorts first.
 */
package tutorial

import app.models.Tutorial

internal class TutorialOrderComparator : Comparator<Tutorial>{
    override fun compare(p0: Tutorial?, p1: Tutorial?): Int {
        return compareValues(p0?.order, p1?.order)
    }

}

/*
 * Orders lists of ranked entries by their largest element. The maximum of each list, found by
 * natural ordering, is compared through compareWith.
 */
package zaltetro;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ExpiryComparator implements Comparator {
    public static final ExpiryComparator instance = new ExpiryComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        List list = (List) obj;
        List list2 = (List) obj2;
        // An empty list makes Collections.max throw NoSuchElementException.
        return ((RankedEntry) Collections.max(list)).compareWith((RankedEntry) Collections.max(list2));
    }
}

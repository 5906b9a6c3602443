package paywall;

import java.util.Comparator;

import comparisons.Comparisons;
import models.PositionedItem;

/**
 * Orders positioned items by ascending position; compareValues handles null positions.
 */
public final class PositionComparator<T> implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        return Comparisons.compareValues(((PositionedItem) a).getPosition(), ((PositionedItem) b).getPosition());
    }
}

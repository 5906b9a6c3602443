/*
 * Orders ProductConfig entries by position through compareValues. Null positions are accepted and
 * sort before non-null ones.
 */
package paywall;

import java.util.Comparator;

import app.models.ProductConfig;
import kotlin.comparisons.ComparisonsKt;

public final class PositionComparator<T> implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((ProductConfig) a).getPosition(), ((ProductConfig) b).getPosition());
    }
}

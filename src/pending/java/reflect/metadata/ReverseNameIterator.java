/*
 * Iterator behind NameIterable that keeps a countdown starting at getSize() and turns it into an
 * ascending position on each step.
 */
package reflect.metadata;

import java.util.Iterator;

import markers.ReadOnlyMarker;

// Walks the element names in index order; index counts the names still to come.
public final class ReverseNameIterator
        implements Iterator, ReadOnlyMarker {
    public final RecordDescriptor descriptor;

    public int index;

    public ReverseNameIterator(RecordDescriptor recordDescriptor) {
        this.descriptor = recordDescriptor;
        this.index = recordDescriptor.getSize();
    }

    @Override
    public final boolean hasNext() {
        return index > 0;
    }

    @Override
    public final Object next() {
        // Size is read again on every call; with size 3 the countdown 3, 2, 1 yields positions 0,
        // 1, 2, and hasNext turns false at 0.
        return descriptor.getElementName(descriptor.getSize() - index--);
    }

    @Override
    public final void remove() {
        // Always throws, since the names are read-only.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}

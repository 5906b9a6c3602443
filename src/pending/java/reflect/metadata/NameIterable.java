/*
 * Read-only Iterable over a descriptor's element names; each iterator() call starts a fresh
 * ReverseNameIterator, so iterations are independent and run in index order.
 */
package reflect.metadata;

import java.util.Iterator;

import markers.ReadOnlyMarker;

import org.jetbrains.annotations.NotNull;

public final class NameIterable implements Iterable<String>, ReadOnlyMarker {
    public final RecordDescriptor descriptor;

    public NameIterable(RecordDescriptor recordDescriptor) {
        this.descriptor = recordDescriptor;
    }

    @Override
    @NotNull
    public final Iterator<String> iterator() {
        return new ReverseNameIterator(descriptor);
    }
}

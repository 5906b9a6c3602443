/*
 * Iterates a multimap's keys by walking its key-to-collection entries and returning each key.
 * remove drops the whole entry for the last key returned, lowers the multimap's totalSize by that
 * collection's size, and clears the collection. next must come before each remove.
 */
package zaltetro;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MultimapEntryIterator implements Iterator {
    public final MultimapKeySet owner;
    public final Iterator delegate;
    public Map.Entry current;

    @Override
    public final void remove() {
        Checks.checkState(current != null, "no calls to next() since the last call to remove()");
        // The collection is captured before delegate.remove() so its size can still be subtracted
        // and it can be emptied afterwards.
        Collection collection = (Collection) current.getValue();
        delegate.remove();
        owner.multimap.totalSize -= collection.size();
        collection.clear();
        // Resetting current makes a second remove without a next fail the state check.
        current = null;
    }

    public MultimapEntryIterator(MultimapKeySet owner, Iterator delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        current = (Map.Entry) delegate.next();
        return current.getKey();
    }
}

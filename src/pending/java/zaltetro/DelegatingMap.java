/*
 * Map whose lookup, size, value and mutation calls go straight to the backing map of the concrete
 * subclass. Each method casts this to BackedMap, so a subclass that is not a BackedMap fails with
 * ClassCastException on its first call.
 */
package zaltetro;

import java.util.Collection;
import java.util.Map;

/**
 * A {@code Map} which forwards its method calls to the backing map of the {@link BackedMap} it is.
 */
public abstract class DelegatingMap extends MapSupport implements Map {

  public DelegatingMap() {
    super(3);
  }

  @Override
  public final void clear() {
    ((BackedMap) this).backing.clear();
  }

  @Override
  public boolean containsKey(Object key) {
    return ((BackedMap) this).backing.containsKey(key);
  }

  @Override
  public final Object put(Object key, Object value) {
    return ((BackedMap) this).backing.put(key, value);
  }

  @Override
  public final void putAll(Map map) {
    ((BackedMap) this).backing.putAll(map);
  }

  @Override
  public final Object remove(Object object) {
    return ((BackedMap) this).backing.remove(object);
  }

  @Override
  public int size() {
    return ((BackedMap) this).backing.size();
  }

  @Override
  public final Collection values() {
    return ((BackedMap) this).backing.values();
  }
}

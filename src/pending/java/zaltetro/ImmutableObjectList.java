/*
 * Immutable set that keeps its members in order in an elements array and also in an open-addressed
 * hash table used only by contains. The constructor stores the arrays and the precomputed hash as
 * given, so the caller must build the table to match. The mask must keep every probe index inside
 * the table, for example length minus one for a power-of-two length. The table must also keep at
 * least one null slot, because the probe loop stops only on a match or a null. Copying, iteration
 * and list views read the elements array up to size.
 */
package zaltetro;

import java.util.Iterator;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ImmutableObjectList extends ImmutableSetBase {
  public static final Object[] EMPTY_ARRAY = new Object[0];
  public static final ImmutableObjectList EMPTY =
      new ImmutableObjectList(EMPTY_ARRAY, 0, EMPTY_ARRAY, 0, 0);

  public final transient Object[] table;
  public final transient int mask;
  public final transient int hash;
  public final transient int size;
  public final transient Object[] elements;

  public ImmutableObjectList(Object[] elements, int hash, Object[] table,
                             int mask, int size) {
    this.elements = elements;
    this.hash = hash;
    this.table = table;
    this.mask = mask;
    this.size = size;
  }

  @Override
  public final int copyInto(Object[] dest, int offset) {
    System.arraycopy(this.elements, 0, dest, offset, this.size);
    return offset + this.size;
  }

  @Override
  public final int size() {
    return this.size;
  }

  @Override
  public final boolean contains(Object target) {
    // Null is never looked up, so a null target is simply reported as absent.
    if (target == null) {
      return false;
    } else if (this.table.length == 0) {
        return false;
    } else {
      // Open-addressed lookup: probe slots until the target or an empty slot is found.
      int index = HashMixer.mix(target);
      while (true) {
        // Masking wraps the probe back to the start; for example, with mask 7, index 8 becomes
        // slot 0.
        index &= this.mask;
        Object candidate = this.table[index];
        if (candidate == null) {
          return false;
        } else if (candidate.equals(target)) {
          return true;
        } else {
          index++;
        }
      }
    }
  }

  @Override
  public final int hashCode() {
    return this.hash;
  }

  @Override
  public final Iterator iterator() {
    ReadOnlyIterator iterator2 = elementList().listIterator(0);
    return iterator2;
  }

  @Override
  public final ReadOnlyList asImmutableList() {
    return ReadOnlyList.fromArray(this.elements, this.size);
  }

  @Override
  public final ReadOnlyIterator listIterator2() {
    ReadOnlyIterator iterator2 = elementList().listIterator(0);
    return iterator2;
  }

  @Override
  public final Object[] internalArray() {
    return this.elements;
  }

  @Override
  public final int length() {
    return this.size;
  }

  @Override
  public final int offset() {
    return 0;
  }

  protected boolean isPartialView() {
    throw new AbstractMethodError();
  }
}

package media;

import zaltetro.ee0;
import zaltetro.jl1;

import java.io.IOException;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Objects;

import o6.sb_2;
import o6.tb_2;
import o6.u5_2;
import o6.v5_2;
import o6.w5_2;

import y6.l1_2;
import y6.m1_2;
import y6.n1_2;

/**
 * Assorted static helpers together with small callback implementations.
 */
public final class AudioUtils implements QuestionDao, jl1, l1_2 {
  public static u6.a_2 registry;
  public static final ee0 variantZero = new ee0(0);
  public static final AudioUtils instanceOne = new AudioUtils();
  public static final ee0 variantThree = new ee0(3);
  public static final AudioUtils instanceTwo = new AudioUtils();

  /**
   * Appends every element of the iterable to the builder, separated by the separator.
   * Elements that are not character sequences are appended through toString().
   */
  public static final StringBuilder joinTo(StringBuilder builder, Iterable iterable, String separator) {
    Iterator iterator = iterable.iterator();
    try {
      if (iterator.hasNext()) {
        while (true) {
          Object element = iterator.next();
          Objects.requireNonNull(element);
          CharSequence text =
                  element instanceof CharSequence ? (CharSequence) element : element.toString();
          ((Appendable) builder).append(text);
          if (!iterator.hasNext()) {
            break;
          }
          ((Appendable) builder).append((CharSequence) separator);
        }
      }
      return builder;
    } catch (IOException e) {
      // Appending to a StringBuilder does not throw IOException, so reaching this means a broken
      // invariant.
      throw new AssertionError(e);
    }
  }

  @Override
  public Object zza_5() {
    m1_2 producer = n1_2.b;
    return ((tb_2) sb_2.u.t.zza()).zza();
  }

  /**
   * Wraps the value unless it is already wrapped; serializable values get the serializable wrapper.
   */
  public static u5_2 wrapForSerialization(u5_2 object) {
    // Already-wrapped values are returned as they are, so wrapping twice gives the same object.
    return (object instanceof w5_2 || object instanceof v5_2) ? object
            : object instanceof Serializable ? new v5_2(object) : new w5_2(object);
  }

  public static boolean isOpusMime(Object mimeType) {
    // The reference check lets the same string instance, or two nulls handled by equalsNullSafe,
    // match cheaply; a null argument returns false here.
    return "audio/opus" == mimeType || (mimeType != null && mimeType.equals("audio/opus"));
  }

  /**
   * Two nulls count as equal; a null first argument with a non-null second is false.
   */
  public static boolean equalsNullSafe(Object first, Object second) {
    return (first == second) || (first != null && first.equals(second));
  }

  @Override
  public void zza(Object descriptor) {
    ((m5.a_2) descriptor).d();
  }
}

package zaltetro;

import java.util.Arrays;

/**
 * The parameters for AES-GCM-SIV: a key size and a variant.
 */
public final class AesGcmSivParameters extends KeyParameters {

  public final int keySize;

  public final SivVariant variant;

  public AesGcmSivParameters(int keySize, SivVariant variant) {
    this.keySize = keySize;
    this.variant = variant;
  }


  @Override
  public boolean hasIdRequirement() {
    // Every variant except NO_ID requires a key id.
    return variant != SivVariant.NO_ID;
  }

  /**
   * Returns whether this {@link AesGcmSivParameters} is equal to {@code otherObject}.
   *
   * @param otherObject the reference object with which to compare
   * @return {@code true} if and only if {@code otherObject} is an instance of {@link
   *     AesGcmSivParameters} holding the same key size and variant as this object.
   */
  @Override
  public boolean equals(Object otherObject) {
    if (!(otherObject instanceof AesGcmSivParameters)) {
      return false;
    }
    AesGcmSivParameters other = (AesGcmSivParameters) otherObject;
    return other.keySize == keySize
        && other.variant == variant;
  }

  /**
   * Returns a hash code based on the key size and variant of {@code this}.
   */
  @Override
  public int hashCode() {
    // The class is part of the hash so other parameter types with the same fields hash
    // differently.
    return Arrays.hashCode(new Object[] {AesGcmSivParameters.class, Integer.valueOf(keySize), variant});
  }

  @Override
  public String toString() {
    // keySize is reported in bytes.
    return "AesGcmSiv Parameters (variant: " + variant + ", " + keySize + "-byte key)";
  }

}

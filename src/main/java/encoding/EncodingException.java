package encoding;

import androidx.annotation.NonNull;

/** Thrown when an object cannot be encoded. */
public final class EncodingException extends RuntimeException {
  public EncodingException(@NonNull String message) {
    super(message);
  }

  /**
   * Keeps the underlying exception as the cause so its stack trace is preserved.
   */
  public EncodingException(@NonNull String message, @NonNull Exception e) {
    super(message, e);
  }
}

/*
 * Accepts bare boolean and string values; each call returns a context for chaining and may throw
 * IOException.
 */
package encoding;

import androidx.annotation.NonNull;

import java.io.IOException;

/** Context when using {@link ValueEncoder}. */
public interface ValueEncoderContext {

  @NonNull
  ValueEncoderContext addBoolean(boolean bool) throws IOException;

  @NonNull
  ValueEncoderContext addString(String str) throws IOException;
}

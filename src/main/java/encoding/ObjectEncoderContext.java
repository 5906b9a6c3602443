/*
 * Writes named fields of an object; each add method returns an ObjectEncoderContext so calls can
 * be chained, and may throw IOException.
 */
package encoding;

import androidx.annotation.NonNull;

import java.io.IOException;

/** Context for {@link ObjectEncoder} to add fields. */
public interface ObjectEncoderContext {

  @NonNull
  ObjectEncoderContext addLong(@NonNull FieldDescriptor fieldDescriptor, long num)
      throws IOException;

  @NonNull
  ObjectEncoderContext addInt(@NonNull FieldDescriptor fieldDescriptor, int num) throws IOException;

  @NonNull
  ObjectEncoderContext add(@NonNull FieldDescriptor fieldDescriptor, Object obj) throws IOException;
}

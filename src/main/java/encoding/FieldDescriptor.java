/*
 * Names one encoded field and carries a map of extra properties keyed by class. Two descriptors
 * are equal exactly when both the name and the property map are equal, and hashCode combines the
 * same two parts.
 */
package encoding;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Map;

/** Descriptors for Field */
public final class FieldDescriptor {
  public final String name;
  public final Map<Class<?>, Object> properties;

  public FieldDescriptor(String str, Map<Class<?>, Object> map) {
    this.name = str;
    this.properties = map;
  }

  @NonNull
  public static FieldDescriptor of(@NonNull String str) {
    // Built with an empty map, so it equals any descriptor with the same name and no properties.
    return new FieldDescriptor(str, Collections.emptyMap());
  }

  @Override
  @NonNull
  public String toString() {
    return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
  }

  @Override
  public boolean equals(Object obj) {
    boolean equal = true;
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof FieldDescriptor)) {
      return false;
    }
    FieldDescriptor other = (FieldDescriptor) obj;
    if (!this.name.equals(other.name) || !this.properties.equals(other.properties)) {
      equal = false;
    }
    return equal;
  }

  @Override
  public int hashCode() {
    return (this.name.hashCode() * 31) + this.properties.hashCode();
  }
}

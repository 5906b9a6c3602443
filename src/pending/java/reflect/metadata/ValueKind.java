/*
 * Groups four singleton Kind subtypes for array, enum, object and primitive values; each holds one
 * shared INSTANCE and no state, so identity comparison with INSTANCE tells them apart.
 */
package reflect.metadata;

import org.jetbrains.annotations.NotNull;

public abstract class ValueKind extends Kind {
    public static final class ArrayKind extends ValueKind {
        @NotNull
        public static final ArrayKind INSTANCE = new ArrayKind();
    }

    public static final class EnumKind extends ValueKind {
        @NotNull
        public static final EnumKind INSTANCE = new EnumKind();
    }

    public static final class ObjectKind extends ValueKind {
        @NotNull
        public static final ObjectKind INSTANCE = new ObjectKind();
    }

    public static final class PrimitiveKind extends ValueKind {
        @NotNull
        public static final PrimitiveKind INSTANCE = new PrimitiveKind();
    }
}

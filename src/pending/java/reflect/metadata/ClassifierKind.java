/*
 * Groups two singleton Kind subtypes; each has one shared INSTANCE and no fields, so callers can
 * tell them apart by identity.
 */
package reflect.metadata;

import org.jetbrains.annotations.NotNull;

public abstract class ClassifierKind extends Kind {
    public static final class BasicKind extends ClassifierKind {
        @NotNull
        public static final BasicKind INSTANCE = new BasicKind();
    }

    public static final class UnknownKind extends ClassifierKind {
        @NotNull
        public static final UnknownKind INSTANCE = new UnknownKind();
    }
}

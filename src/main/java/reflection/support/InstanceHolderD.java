/*
 * Holds one eagerly created shared instance, reached through the static INSTANCE field.
 */
package reflection.support;

import org.jetbrains.annotations.NotNull;

public final class InstanceHolderD {

    @NotNull
    public static final InstanceHolderD INSTANCE = new InstanceHolderD();

}

/*
 * Final class exposing one eagerly built shared instance through INSTANCE.
 */
package reflection.support;

import org.jetbrains.annotations.NotNull;

public final class InstanceHolderF {
    @NotNull
    public static final InstanceHolderF INSTANCE = new InstanceHolderF();

}

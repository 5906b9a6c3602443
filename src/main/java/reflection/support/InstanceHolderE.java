/*
 * Final class exposing one shared instance, created at class load, as INSTANCE.
 */
package reflection.support;

import org.jetbrains.annotations.NotNull;

public final class InstanceHolderE {

    @NotNull
    public static final InstanceHolderE INSTANCE = new InstanceHolderE();

}

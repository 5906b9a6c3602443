/*
 * Final class holding one eagerly created shared instance in INSTANCE.
 */
package reflection.support;

import org.jetbrains.annotations.NotNull;

public final class InstanceHolderP {

    @NotNull
    public static final InstanceHolderP INSTANCE = new InstanceHolderP();


}

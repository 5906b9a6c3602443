/*
 * Final class whose one shared instance is created eagerly in INSTANCE.
 */
package reflection.support;

import org.jetbrains.annotations.NotNull;

public final class InstanceHolderC {

    @NotNull
    public static final InstanceHolderC INSTANCE = new InstanceHolderC();

}

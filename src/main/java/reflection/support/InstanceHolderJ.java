/*
 * Final class whose single shared instance is built eagerly into INSTANCE.
 */
package reflection.support;

import org.jetbrains.annotations.NotNull;

public final class InstanceHolderJ {

    @NotNull
    public static final InstanceHolderJ INSTANCE = new InstanceHolderJ();


}

/*
 * Exposes one shared instance, created when the class loads, through INSTANCE.
 */
package reflection.support;

import org.jetbrains.annotations.NotNull;

public final class InstanceHolderK {

    @NotNull
    public static final InstanceHolderK INSTANCE = new InstanceHolderK();


}

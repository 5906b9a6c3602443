/*
 * Holds one shared instance of this final class, built at load time, in INSTANCE.
 */
package reflection.support;

import org.jetbrains.annotations.NotNull;

public final class InstanceHolderR {

    @NotNull
    public static final InstanceHolderR INSTANCE = new InstanceHolderR();


}

/*
 * One shared instance of this final class, created at class load, in INSTANCE.
 */
package reflection.support;

import org.jetbrains.annotations.NotNull;

public final class InstanceHolderG {

    @NotNull
    public static final InstanceHolderG INSTANCE = new InstanceHolderG();

}

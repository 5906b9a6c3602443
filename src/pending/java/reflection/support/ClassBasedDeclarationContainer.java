/*
 * Declaration container that can also return the Java class it is based on.
 */
package reflection.support;

import org.jetbrains.annotations.NotNull;

public interface ClassBasedDeclarationContainer extends jd.c_2 {

    @NotNull
    Class<?> getJClass();

}

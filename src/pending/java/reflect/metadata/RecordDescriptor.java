/*
 * Describes a record through its name, kind, annotations and indexed elements. ReverseNameIterator
 * reads names by index from 0 to getSize() - 1, and getElementIndex maps a name back to an index.
 */
package reflect.metadata;

import java.lang.annotation.Annotation;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface RecordDescriptor {
    @NotNull
    List<Annotation> getAnnotations();

    @NotNull
    Kind getKind();

    @NotNull
    List<Annotation> getElementAnnotations(int index);

    @NotNull
    RecordDescriptor getElementDescriptor(int index);

    int getElementIndex(@NotNull String name);

    @NotNull
    String getElementName(int index);

    @NotNull
    String getName();

    int getSize();

    boolean hasFlag();

    boolean isDelegated(int index);

    boolean isVariable();
}

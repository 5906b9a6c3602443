/*
 * Options type without fields, shared through the INSTANCE singleton.
 */
package auth.options;

import androidx.annotation.NonNull;

import api.ApiDefinition;

import common.ObjectUtils;

import java.util.Arrays;

/**
 * Options with every value at its default.
 */
public final class NoOptions implements ApiDefinition.Options {

    @NonNull
    public static final NoOptions INSTANCE = new NoOptions();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof NoOptions)) return false;
        NoOptions that = (NoOptions) obj;
        // Each comparison is between two nulls and so is true, making any two NoOptions equal.
        return ObjectUtils.equal(null, null) &&
                ObjectUtils.equal(null, null) &&
                ObjectUtils.equal(null, null) &&
                ObjectUtils.equal(null, null) &&
                ObjectUtils.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // Hashes a fixed array, so every instance yields the same hash, consistent with equals.
        return Arrays.hashCode(new Object[] {false, false, null, false, false, null, null, null, null});
    }

}

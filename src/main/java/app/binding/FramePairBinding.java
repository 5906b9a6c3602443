/*
 * Pairs a FrameLayout root with a second FrameLayout, both stored once and never reassigned;
 * getRoot returns the root, while frameLayout is the other view the caller supplied.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FramePairBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout frameLayout;

    public FramePairBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout frameLayout) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

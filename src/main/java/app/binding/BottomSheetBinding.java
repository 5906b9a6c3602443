/*
 * Holds direct references to the views of one layout: a ConstraintLayout root, a
 * BottomSheetLayout, a FrameLayout, a nested ConstraintLayout and a plain View. Callers build it
 * with all five views already found, then read the public final fields instead of looking the
 * views up again.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qhutch.bottomsheetlayout.BottomSheetLayout;

import androidx.viewbinding.ViewBinding;

public final class BottomSheetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BottomSheetLayout bottomSheet;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final View view;

    public BottomSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull BottomSheetLayout bottomSheet,
            @NonNull FrameLayout frameLayout,
            @NonNull ConstraintLayout constraintLayout, @NonNull View view) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.frameLayout = frameLayout;
        this.constraintLayout = constraintLayout;
        this.view = view;
    }

    /**
     * Required by ViewBinding; returns the very rootView passed to the constructor.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

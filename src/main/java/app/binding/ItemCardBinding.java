/*
 * Holds an image, two text views and a nested ConstraintLayout under a ConstraintLayout root for
 * one card-like item. The constructor stores each given view as is, and getRoot hands back the
 * outer layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final AppCompatTextView textView2;

    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * rootView and constraintLayout have the same type, so passing them in swapped order compiles
     * and makes getRoot return the inner layout.
     */
    public ItemCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imageView,
            @NonNull AppCompatTextView textView,
            @NonNull AppCompatTextView textView2,
            @NonNull ConstraintLayout constraintLayout) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
        this.textView2 = textView2;
        this.constraintLayout = constraintLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

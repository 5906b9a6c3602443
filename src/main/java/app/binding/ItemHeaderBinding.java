/*
 * Holds an image view and two text views under a ConstraintLayout root, set once through the
 * constructor and read through public final fields; getRoot returns that root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final AppCompatTextView textView2;

    /**
     * textView and textView2 share a type, so their argument order decides which field each label
     * lands in.
     */
    public ItemHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView textView,
            @NonNull AppCompatTextView textView2) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

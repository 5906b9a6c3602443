/*
 * Holds the views of a list-based layout: a button, an image, a RecyclerView and five
 * AppCompatTextViews, all under a ConstraintLayout root. Every reference comes through the
 * constructor and is exposed as a public final field, so the binding never changes which views it
 * points to, though the views themselves stay mutable.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final AppCompatTextView textView2;

    @NonNull
    public final AppCompatTextView textView3;

    @NonNull
    public final AppCompatTextView textView4;

    @NonNull
    public final AppCompatTextView textView5;

    /**
     * Five AppCompatTextView parameters run in a row; position alone maps each label to textView
     * through textView5, and a swap compiles without warning.
     */
    public ListHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton button,
            @NonNull AppCompatImageView imageView,
            @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView textView,
            @NonNull AppCompatTextView textView2,
            @NonNull AppCompatTextView textView3,
            @NonNull AppCompatTextView textView4,
            @NonNull AppCompatTextView textView5) {
        this.rootView = rootView;
        this.button = button;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

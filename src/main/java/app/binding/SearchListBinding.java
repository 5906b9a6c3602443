package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Search screen binding: an input field, an image and a RecyclerView under one root.
 */
public final class SearchListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText editText;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Each parameter has a distinct type, so misordered arguments fail to compile.
     */
    public SearchListBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatEditText editText,
            @NonNull AppCompatImageView imageView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.editText = editText;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

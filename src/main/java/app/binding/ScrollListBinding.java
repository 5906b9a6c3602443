/*
 * Holds a button, an image, a RecyclerView and a LinearLayout under a NestedScrollView root, each
 * stored once by the constructor and read through public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ScrollListBinding implements ViewBinding {
    /**
     * Because the root is a NestedScrollView, getRoot yields the scrolling container rather than
     * linearLayout.
     */
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout linearLayout;

    /**
     * Stores the arguments without any checks.
     */
    public ScrollListBinding(@NonNull NestedScrollView rootView,
            @NonNull AppCompatButton button,
            @NonNull AppCompatImageView imageView,
            @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout linearLayout) {
        this.rootView = rootView;
        this.button = button;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.linearLayout = linearLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

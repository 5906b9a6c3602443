/*
 * Keeps one layout's views together so code can reach a button, an image button, a RecyclerView, a
 * TextView and a plain View through fields under a ConstraintLayout root. The constructor stores
 * each argument as given and checks none of them; the NonNull marks are only lint hints, so a null
 * passed here surfaces only when that field is used.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ButtonListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final AppCompatImageButton imageButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final View view;

    public ButtonListBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton button,
            @NonNull AppCompatImageButton imageButton,
            @NonNull RecyclerView recyclerView, @NonNull TextView textView,
            @NonNull View view) {
        this.rootView = rootView;
        this.button = button;
        this.imageButton = imageButton;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.view = view;
    }

    /**
     * Returns rootView as the ViewBinding root.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

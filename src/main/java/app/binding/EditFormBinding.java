/*
 * Holds the views of an editing layout: three buttons, one edit text, one image button and a
 * nested ConstraintLayout, all under a ConstraintLayout root. Callers pass every view to the
 * constructor, which stores them unchanged in public final fields, and getRoot returns the outer
 * root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EditFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final AppCompatButton button2;

    @NonNull
    public final AppCompatButton button3;

    @NonNull
    public final AppCompatEditText editText;

    @NonNull
    public final AppCompatImageButton imageButton;

    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * button, button2 and button3 share a type, as do rootView and constraintLayout, so argument
     * order is the only thing tying each view to its field.
     */
    public EditFormBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton button,
            @NonNull AppCompatButton button2,
            @NonNull AppCompatButton button3,
            @NonNull AppCompatEditText editText,
            @NonNull AppCompatImageButton imageButton,
            @NonNull ConstraintLayout constraintLayout) {
        this.rootView = rootView;
        this.button = button;
        this.button2 = button2;
        this.button3 = button3;
        this.editText = editText;
        this.imageButton = imageButton;
        this.constraintLayout = constraintLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

/*
 * Holds four plain EditTexts, three TextViews and a ConstraintLayout under a NestedScrollView
 * root, so code reads and writes form fields through typed references. The class only stores the
 * views it is given and returns the scroll view as its root.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class FormInputsBinding implements ViewBinding {
    /**
     * The root is a NestedScrollView, so getRoot yields the scrolling container, not
     * constraintLayout.
     */
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final EditText editText2;

    @NonNull
    public final EditText editText3;

    @NonNull
    public final EditText editText4;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * Four EditText and three TextView parameters sit side by side; argument order alone decides
     * which field each one lands in.
     */
    public FormInputsBinding(@NonNull NestedScrollView rootView,
            @NonNull EditText editText, @NonNull EditText editText2,
            @NonNull EditText editText3, @NonNull EditText editText4,
            @NonNull TextView textView, @NonNull TextView textView2,
            @NonNull TextView textView3, @NonNull ConstraintLayout constraintLayout) {
        this.rootView = rootView;
        this.editText = editText;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.editText4 = editText4;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.constraintLayout = constraintLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

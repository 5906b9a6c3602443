/*
 * Bundles sixteen views of one form-like layout under a ConstraintLayout root: two buttons, five
 * edit texts, two Group helpers, two image views, an image button, a progress bar, two text views
 * and a FrameLayout. It is a plain holder: every view arrives already resolved through the
 * seventeen-argument constructor and is exposed as a public final field that is never reassigned.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class DetailFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final AppCompatButton button2;

    @NonNull
    public final AppCompatEditText editText;

    @NonNull
    public final AppCompatEditText editText2;

    @NonNull
    public final AppCompatEditText editText3;

    @NonNull
    public final AppCompatEditText editText4;

    @NonNull
    public final AppCompatEditText editText5;

    /**
     * A ConstraintLayout Group changes the visibility of all the views it references together, so
     * hiding group hides its member views rather than a container.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final Group group2;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatImageButton imageButton;

    @NonNull
    public final AppCompatImageView imageView2;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Arguments are positional and many share a type, so swapping editText2 and editText3, or
     * group and group2, compiles silently and puts each view in the wrong field; callers must keep
     * their order matching this parameter list.
     */
    public DetailFormBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton button,
            @NonNull AppCompatButton button2,
            @NonNull AppCompatEditText editText,
            @NonNull AppCompatEditText editText2,
            @NonNull AppCompatEditText editText3,
            @NonNull AppCompatEditText editText4,
            @NonNull AppCompatEditText editText5,
            @NonNull Group group, @NonNull Group group2,
            @NonNull AppCompatImageView imageView,
            @NonNull AppCompatImageButton imageButton,
            @NonNull AppCompatImageView imageView2,
            @NonNull ProgressBar progressBar,
            @NonNull AppCompatTextView textView,
            @NonNull TextView textView2, @NonNull FrameLayout frameLayout) {
        this.rootView = rootView;
        this.button = button;
        this.button2 = button2;
        this.editText = editText;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.editText4 = editText4;
        this.editText5 = editText5;
        this.group = group;
        this.group2 = group2;
        this.imageView = imageView;
        this.imageButton = imageButton;
        this.imageView2 = imageView2;
        this.progressBar = progressBar;
        this.textView = textView;
        this.textView2 = textView2;
        this.frameLayout = frameLayout;
    }

    /**
     * Returns the outer ConstraintLayout, not frameLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

/*
 * Gathers nine views of one screen under a ConstraintLayout root: a button, an edit text, an image
 * button, a RecyclerView, four text views and a nested ConstraintLayout. The constructor stores
 * each one unchanged, callers reach them through public final fields instead of repeated lookups,
 * and getRoot returns the outer layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class MainScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final AppCompatEditText editText;

    @NonNull
    public final AppCompatImageButton imageButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView textView;

    /**
     * textView2 is typed as a plain TextView while its neighbours are AppCompatTextViews, so only
     * TextView members are reachable through this field without a cast.
     */
    @NonNull
    public final TextView textView2;

    @NonNull
    public final AppCompatTextView textView3;

    @NonNull
    public final AppCompatTextView textView4;

    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * rootView and constraintLayout share a type, so swapping the first and last arguments
     * compiles and changes what getRoot returns.
     */
    public MainScreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton button,
            @NonNull AppCompatEditText editText,
            @NonNull AppCompatImageButton imageButton,
            @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView textView,
            @NonNull TextView textView2,
            @NonNull AppCompatTextView textView3,
            @NonNull AppCompatTextView textView4,
            @NonNull ConstraintLayout constraintLayout) {
        this.rootView = rootView;
        this.button = button;
        this.editText = editText;
        this.imageButton = imageButton;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.constraintLayout = constraintLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

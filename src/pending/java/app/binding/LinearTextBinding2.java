package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Linear root with two text views, every reference final after construction.
 */
public final class LinearTextBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final AppCompatTextView textView2;

    /**
     * Both labels share a type; argument order decides which field gets which view.
     */
    public LinearTextBinding2(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView textView,
            @NonNull AppCompatTextView textView2) {
        this.rootView = rootView;
        this.textView = textView;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

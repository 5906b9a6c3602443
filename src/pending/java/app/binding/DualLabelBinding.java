package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Two labels under one ConstraintLayout root, both set once and never changed.
 */
public final class DualLabelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final AppCompatTextView textView2;

    /**
     * Both labels share a type, so swapped arguments compile but mislabel the fields.
     */
    public DualLabelBinding(@NonNull ConstraintLayout rootView,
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

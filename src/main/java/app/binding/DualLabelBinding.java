/*
 * Creates and binds the item_call_agent layout, whose ConstraintLayout root holds two
 * AppCompatTextViews. inflate builds the view tree, optionally adds it to the parent, then hands
 * it to bind, which looks up each child by id through require and fails fast if one is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.fenrimex.android.R;

public final class DualLabelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final AppCompatTextView textView2;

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

    @NonNull
    public static DualLabelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching, while parent still supplies layout
        // params; attaching by hand below means bind always gets the inflated root.
        View root = inflater.inflate(R.layout.item_call_agent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DualLabelBinding bind(@NonNull View rootView) {
        return new DualLabelBinding((ConstraintLayout) rootView,
                (AppCompatTextView) require(rootView, R.id.textView, "textView"),
                (AppCompatTextView) require(rootView, R.id.textView2, "textView2"));
    }

    /**
     * Searches rootView and its descendants for id; a missing textView2, for example, throws a
     * NullPointerException whose message ends in textView2.
     */
    private static View require(View rootView, int id, String name) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}

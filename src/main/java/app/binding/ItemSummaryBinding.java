/*
 * Inflates and binds the item_garage_vehicle layout: a ConstraintLayout root holding an image
 * button, four text views and a nested ConstraintLayout. inflate creates the tree without
 * attaching it, adds it to parent on request, then passes the root to bind. bind resolves each of
 * the six children by id through require and builds the binding in one step, so a layout lacking
 * any one id yields no binding at all.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.fenrimex.android.R;

public final class ItemSummaryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton imageButton;

    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final AppCompatTextView textView2;

    @NonNull
    public final AppCompatTextView textView3;

    @NonNull
    public final AppCompatTextView textView4;

    @NonNull
    public final ConstraintLayout constraintLayout;

    public ItemSummaryBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton imageButton,
            @NonNull AppCompatTextView textView,
            @NonNull AppCompatTextView textView2,
            @NonNull AppCompatTextView textView3,
            @NonNull AppCompatTextView textView4,
            @NonNull ConstraintLayout constraintLayout) {
        this.rootView = rootView;
        this.imageButton = imageButton;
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

    @NonNull
    public static ItemSummaryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, the inflater uses parent only for layout params and returns the
        // new root itself, which bind needs; with true it would return parent.
        View root = inflater.inflate(R.layout.item_garage_vehicle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSummaryBinding bind(@NonNull View rootView) {
        // The root itself is cast, not looked up, so a root that is not a ConstraintLayout throws
        // ClassCastException before any child lookup runs.
        return new ItemSummaryBinding((ConstraintLayout) rootView,
                (AppCompatImageButton) require(rootView, R.id.imageButton, "imageButton"),
                (AppCompatTextView) require(rootView, R.id.textView, "textView"),
                (AppCompatTextView) require(rootView, R.id.textView2, "textView2"),
                (AppCompatTextView) require(rootView, R.id.textView3, "textView3"),
                (AppCompatTextView) require(rootView, R.id.textView4, "textView4"),
                (ConstraintLayout) require(rootView, R.id.constraintLayout, "constraintLayout"));
    }

    /**
     * The exception message carries the field name, for example textView3.
     */
    private static View require(View rootView, int id, String name) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}

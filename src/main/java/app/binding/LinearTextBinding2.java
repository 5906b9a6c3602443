/*
 * Binds an already inflated LinearLayout to two AppCompatTextViews found by id. bind casts the
 * root, resolves textView and then textView2 through require, and passes all three to the
 * constructor; it only wraps a view tree the caller has already created.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.fenrimex.android.R;

public final class LinearTextBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final AppCompatTextView textView2;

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

    @NonNull
    public static LinearTextBinding2 bind(@NonNull View rootView) {
        return new LinearTextBinding2((LinearLayout) rootView,
                (AppCompatTextView) require(rootView, R.id.textView, "textView"),
                (AppCompatTextView) require(rootView, R.id.textView2, "textView2"));
    }

    /**
     * findViewById returns null for an absent id, and this turns that into a NullPointerException
     * naming the field, such as textView2.
     */
    private static View require(View rootView, int id, String name) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}


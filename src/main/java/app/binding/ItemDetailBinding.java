/*
 * Binds an already inflated LinearLayout to its button, image and two text views. bind looks each
 * child up by id through require, casts it to its declared type and builds the binding; it never
 * creates views itself, so callers must supply a root whose tree holds all four ids.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import com.fenrimex.android.R;

public final class ItemDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView2;

    public ItemDetailBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton button,
            @NonNull ImageView imageView, @NonNull TextView textView,
            @NonNull TextView textView2) {
        this.rootView = rootView;
        this.button = button;
        this.imageView = imageView;
        this.textView = textView;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDetailBinding bind(@NonNull View rootView) {
        // The root cast to LinearLayout throws ClassCastException for any other layout type; the
        // lookups then run left to right, so the first absent id, such as button, is the one
        // reported.
        return new ItemDetailBinding((LinearLayout) rootView,
                (AppCompatButton) require(rootView, R.id.button, "button"),
                (ImageView) require(rootView, R.id.imageView, "imageView"),
                (TextView) require(rootView, R.id.textView, "textView"),
                (TextView) require(rootView, R.id.textView2, "textView2"));
    }

    private static View require(View rootView, int id, String name) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}

package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

/**
 * LinearLayout root holding a button, an image and two labels.
 */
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

    /**
     * The two TextView arguments share a type; keep call sites in this order.
     */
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
}

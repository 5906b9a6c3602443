/*
 * Holds an image button, a text view, a FrameLayout and a WebView under a ConstraintLayout root,
 * all set once through the constructor and exposed as public final fields.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class WebPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton imageButton;

    @NonNull
    public final TextView textView;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * The binding keeps this WebView reachable for as long as the binding itself is held.
     */
    @NonNull
    public final WebView webView;

    public WebPageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton imageButton,
            @NonNull TextView textView, @NonNull FrameLayout frameLayout,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.imageButton = imageButton;
        this.textView = textView;
        this.frameLayout = frameLayout;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

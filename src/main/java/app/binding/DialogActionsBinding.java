/*
 * Groups two buttons and a text view under a FrameLayout root, giving callers typed access to a
 * small action layout through final fields set once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

public final class DialogActionsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final AppCompatButton button2;

    @NonNull
    public final TextView textView;

    /**
     * Both buttons share a type, so argument order alone decides which one becomes button and
     * which becomes button2.
     */
    public DialogActionsBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatButton button,
            @NonNull AppCompatButton button2,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.button = button;
        this.button2 = button2;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

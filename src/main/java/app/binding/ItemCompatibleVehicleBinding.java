/*
 * Inflates the item_compatible_vehicle layout, whose root is itself an AppCompatTextView, and
 * wraps it so rootView and textView name the same object. The two-argument inflate does the work
 * and never attaches; the three-argument form calls it and then adds the root to parent when
 * asked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenrimex.android.R;

import androidx.viewbinding.ViewBinding;

public final class ItemCompatibleVehicleBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView textView;

    public ItemCompatibleVehicleBinding(@NonNull AppCompatTextView rootView,
            @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCompatibleVehicleBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_compatible_vehicle, parent, false);
        // A null root stops here with the message rootView, so no binding is built around an
        // absent view.
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        // The root text view is also the binding's only child view.
        AppCompatTextView primary = (AppCompatTextView) root;
        return new ItemCompatibleVehicleBinding(primary, primary);
    }

    @NonNull
    public static ItemCompatibleVehicleBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        ItemCompatibleVehicleBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            // Attaching only after inflating with attach off means the returned binding always
            // wraps the text view itself, not parent.
            parent.addView(binding.rootView);
        }
        return binding;
    }
}

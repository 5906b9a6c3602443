package app.screens;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenrimex.android.databinding.FragmentCheckVinBinding;

import org.jetbrains.annotations.Nullable;

/**
 * Updates the enabled state of the binding's button as the text changes.
 */
public final class ButtonEnabledWatcher implements TextWatcher {

    /** An instance of the main binding */
    public final FragmentCheckVinBinding host;

    /**
     * Class constructor
     * @param host An instance of the main binding
     */
    public ButtonEnabledWatcher(FragmentCheckVinBinding host) {
        this.host = host;
    }

    /**
     * Update the host binding
     * @param s the edited text
     */
    @Override
    public void afterTextChanged(@Nullable Editable s) {
        // Enabled only when the text is non-null and not blank.
        host.btnCheck.setEnabled(s != null && !kotlin.text.StringsKt.isBlank(s));
    }

    @Override
    public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
    }

}

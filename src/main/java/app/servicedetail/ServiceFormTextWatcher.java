/*
 * Text watcher that re-runs the create fragment's save button check after each edit of the watched
 * field. The before and on-change hooks are empty, so only the settled text triggers a check.
 */
package app.servicedetail;

import android.text.Editable;
import android.text.TextWatcher;

import org.jetbrains.annotations.Nullable;

public final class ServiceFormTextWatcher implements TextWatcher {

    public final ServiceRecordCreateFragment fragment;

    public ServiceFormTextWatcher(ServiceRecordCreateFragment serviceRecordCreateFragment) {
        this.fragment = serviceRecordCreateFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(@Nullable Editable editable) {
        // This runs once per edit, after the change is already applied to the Editable, so the
        // check follows the field's current contents.
        ServiceRecordCreateFragment.updateSaveButtonState(this.fragment);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(@Nullable CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(@Nullable CharSequence charSequence, int start, int before, int count) {
    }
}

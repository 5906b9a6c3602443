/*
 * Handles a back press by finishing the host activity. When the fragment's dataChanged flag is
 * set, it first sets RESULT_OK with an empty intent.
 */
package app.servicedetail;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import androidx.activity.OnBackPressedCallback;

import com.fenrimex.android.ui.service.detail.ServiceDetailFragment;

public final class BackPressFinishCallback extends OnBackPressedCallback {

    public final ServiceDetailFragment fragment;

    public final FragmentActivity activity;

    public BackPressFinishCallback(ServiceDetailFragment serviceDetailFragment, FragmentActivity fragmentActivity) {
        // Passing true creates the callback enabled, so it takes back presses from the moment a
        // dispatcher holds it.
        super(true);
        this.fragment = serviceDetailFragment;
        this.activity = fragmentActivity;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        if (this.fragment.dataChanged) {
            // RESULT_OK tells the caller of the change; otherwise the default result stays.
            this.activity.setResult(Activity.RESULT_OK, new Intent());
        }
        // Finishing happens on both branches, so a back press always closes the activity.
        this.activity.finish();
    }
}

/*
 * One object serves two callbacks, chosen by the owner's type: an activity result for an
 * AdLifecycleObserver owner, or a popup menu click for a ServiceReminderFragment owner. Each path
 * casts the owner without checking, so an owner of the wrong type throws ClassCastException.
 */
package paywall

import android.app.Activity
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.PopupMenu
import com.fenrimex.android.ui.base.BaseActivity
import dorribex.ServiceReminderFragment

class PopupMenuClickHandler(private val owner: Any) : ActivityResultCallback<ActivityResult>, PopupMenu.OnMenuItemClickListener {
    override fun onActivityResult(result: ActivityResult) {
        val observer = owner as AdLifecycleObserver
        // Only RESULT_OK goes on. Any other result leaves the provider flag, the live data and the
        // banner untouched.
        if (result.resultCode == Activity.RESULT_OK) {
            ProviderHolder.provider.getInstance()?.enabled = true
            PaywallStatusLiveData.getInstance().postValue(true)
            observer.onAdClosed.invoke()
            val activity = observer.activity as? BaseActivity
            activity?.handleShowAdsBanner()
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = owner as ServiceReminderFragment
        fragment.binding.tvAlert.setText(item.title)
        fragment.binding.tvAdd.isEnabled = true
        // The chosen item's id is stored on the fragment. Returning true tells PopupMenu that the
        // click was handled.
        fragment.actionId = item.itemId
        return true
    }
}

/*
 * Hosts ServiceReminderFragment as a child in contentFrame. After a save, updateServiceList
 * reaches this sheet as the editor's parentFragment and dismisses it.
 */
package dorribex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.fragment.BaseFullScreenSheetFragment
import app.ui.fragment.BaseViewModel
import com.fenrimex.android.R

/**
 * The sheet that hosts the reminder editor ([ServiceReminderFragment]); its arguments (service_type,
 * vehicle, service_record) are handed to the editor as they are.
 */
class ServiceRecordEditDialog : BaseFullScreenSheetFragment() {

    /**
     * No view model here; the child editor returns ReminderViewModel from its own getSession.
     */
    override fun getSession(): BaseViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_dialog_base_empty, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only on a fresh start: after recreation the child fragment manager restores the editor,
        // and adding it again would stack a second one.
        if (savedInstanceState == null) {
            val editor = ServiceReminderFragment()
            editor.arguments = arguments
            childFragmentManager.beginTransaction()
                .add(R.id.contentFrame, editor, ServiceReminderFragment::class.java.simpleName)
                .commit()
        }
    }
}

/*
 * Click handler that sends the invite message through the system share chooser as plain text.
 */
package app.manageaccess.callbacks

import android.content.Intent
import android.view.View
import com.fenrimex.android.R
import com.fenrimex.android.ui.manageAccess.view.InviteMemberFragment

internal class ShareInviteText(
    private val fragment: InviteMemberFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        // The text matches the clipboard copy: message_invited formatted with the code shown in
        // tvCode.
        sendIntent.putExtra(
            Intent.EXTRA_TEXT, fragment.getString(
                R.string.message_invited,
                fragment.binding.tvCode.text
            )
        )
        sendIntent.type = "text/plain"
        fragment.startActivity(Intent.createChooser(sendIntent, null))
    }
}

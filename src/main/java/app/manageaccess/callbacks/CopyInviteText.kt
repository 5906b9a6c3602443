/*
 * Click handler that copies the invite message, built from the shown code, to the system clipboard
 * and confirms with a short toast.
 */
package app.manageaccess.callbacks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context.CLIPBOARD_SERVICE
import android.view.View
import android.widget.Toast
import com.fenrimex.android.R
import com.fenrimex.android.ui.manageAccess.view.InviteMemberFragment

internal class CopyInviteText(
    private val fragment: InviteMemberFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        val clipboard = fragment.requireActivity().getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // The message is R.string.message_invited formatted with tvCode's current text, and the
        // clip label is empty.
        val clip = ClipData.newPlainText("", fragment.getString(
            R.string.message_invited,
            fragment.binding.tvCode.text
        ))
        clipboard.setPrimaryClip(clip)
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.copied), Toast.LENGTH_SHORT)
            .show()
    }
}

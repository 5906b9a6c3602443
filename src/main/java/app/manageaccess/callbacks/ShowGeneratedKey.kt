/*
 * Takes Any? so it fits a generic success callback, then narrows by safe casts: another response
 * type, missing data or an empty code all end in the error banner.
 */
package app.manageaccess.callbacks

import app.models.GenerateShareKeyModel
import com.fenrimex.android.R
import com.fenrimex.android.ui.manageAccess.view.InviteMemberFragment
import response.BaseRemoteResponse

/**
 * Success of the share-key request (digital-keys): shows the key's invitation code, which the
 * copy and share buttons then send; an answer without a code shows the common error instead.
 */
internal class ShowGeneratedKey(
    private val fragment: InviteMemberFragment
) : suspend (Any?) -> Unit {
    override suspend fun invoke(response: Any?) {
        // The star-projected cast checks only BaseRemoteResponse; the second cast checks the
        // payload type.
        val key = (response as? BaseRemoteResponse<*>)?.data as? GenerateShareKeyModel
        if (key != null && key.invitationCode.isNotEmpty()) {
            fragment.binding.tvCode.text = key.invitationCode
        } else {
            fragment.showBanner(fragment.binding.root, fragment.getString(R.string.common_error_msg))
        }
    }
}

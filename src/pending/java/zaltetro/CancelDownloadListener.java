/*
 * Dialog click handler that, for any button, fails the owning DownloadDialog with a user-cancelled
 * message.
 */
package zaltetro;

import android.content.DialogInterface;

public final class CancelDownloadListener implements DialogInterface.OnClickListener {
    public final DownloadDialog dialogOwner;

    public CancelDownloadListener(DownloadDialog dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialogOwner.fail("User canceled the download.");
    }
}

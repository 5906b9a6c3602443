/*
 * Hosts the issue-report screen. setUpViews starts a lifecycle-bound coroutine that focuses car
 * info, attaches hide-keyboard listeners to the root, and gives each button a click handler object
 * that holds this activity. Two result launchers, one for a StartActivityForResult intent and one
 * for GetContent, send returned images to photo callbacks. photoFile and imagePath are public
 * mutable state that these collaborators share, and createImageFile fills in photoFile.
 */
package com.fenrimex.android.ui.setting.issue

import android.content.Intent
import android.os.Environment
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.callback.PhotoAttachCallback
import com.fenrimex.android.databinding.ActivityReportIssueBinding
import com.fenrimex.android.ui.setting.SettingViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.attachHideKeyboardListeners
import app.extensions.setOnClick
import kotlinx.coroutines.launch
import app.reportissue.ClearPhotoClick
import app.reportissue.GalleryPhotoCallback
import app.reportissue.focusCarInfo
import app.reportissue.OpenPhotoPickerClick
import app.reportissue.ResetReportFormClick
import app.reportissue.ShowIssueDialogClick
import app.reportissue.SubmitReportClick
import app.reportissue.ValidateReportFormClick
import app.viewbinding.viewBindingForActivity
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

@AndroidEntryPoint
class ReportIssueActivity : BaseAdsActivity() {
    val binding: ActivityReportIssueBinding by viewBindingForActivity(ActivityReportIssueBinding::inflate)
    val viewModel: SettingViewModel by viewModels()

    var photoFile: File? = null
    var imagePath: String? = null

    /**
     * Both launchers are registered as property initializers during construction, which meets the
     * AndroidX rule that registration must happen before the activity starts.
     */
    val galleryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            PhotoAttachCallback(this)
        )

    /**
     * Despite the name, this picks an image from the gallery (launched with the image MIME type),
     * not a camera capture intent.
     */
    val cameraLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.GetContent(),
            GalleryPhotoCallback(this)
        )

    override fun getAdContainer(): FrameLayout? = null

    override fun setUpViews() {
        setUpBaseViews()
        // lifecycleScope cancels this coroutine when the activity is destroyed.
        lifecycleScope.launch { focusCarInfo(this@ReportIssueActivity) }
        attachHideKeyboardListeners(binding.root)
        binding.btnNext.setOnClick(ValidateReportFormClick(this))
        binding.btnSend.setOnClick(SubmitReportClick(this))
        binding.imgBack.setOnClick(ResetReportFormClick(this))
        binding.imgRemove.setOnClick(ClearPhotoClick(this))
        binding.imgAttachment.setOnClick(OpenPhotoPickerClick(this))
        binding.tvWhereToFindVin.setOnClick(ShowIssueDialogClick(this))
    }

    @Throws(IOException::class)
    fun createImageFile(): File {
        // The pattern uses the device's default locale, so the prefix becomes JPEG_ plus a month
        // abbreviation, day and year, including a space and a comma.
        val timeStamp = SimpleDateFormat("MMM dd, yyyy").format(Date())
        val fileName = "JPEG_${timeStamp}_"
        // createTempFile puts a unique number between the prefix and the suffix, so calls on the
        // same day never collide. If getExternalFilesDir returns null, the system temp directory
        // is used. Each call overwrites photoFile.
        return File.createTempFile(fileName, ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES)).also {
            photoFile = it
        }
    }
}

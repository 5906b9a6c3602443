/*
 * Shows a dialog that inflates its own view binding, widens its window to full screen width, and
 * passes itself to click handler objects for its cancel, camera and gallery buttons. The
 * companion's dismissWithResult extension sends RESULT_OK under the key "result" for a request key
 * the caller chooses, then closes the dialog.
 */
package com.fenrimex.android.ui.setting.issue

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import com.fenrimex.android.R
import com.fenrimex.android.databinding.FragmentDialogCameraBinding
import app.extensions.setOnClick
import app.ui.fragment.BaseSheetDialogFragment
import app.reportissue.CameraOptionClick
import app.reportissue.DismissDialogClick
import app.reportissue.GalleryOptionClick

class CameraDialogFragment : BaseSheetDialogFragment() {
    private lateinit var binding: FragmentDialogCameraBinding
    companion object {
        /**
         * Sets the fragment result before dismissing, so a listener registered for the same
         * requestKey still gets the Bundle as the dialog closes. Only RESULT_OK is ever sent from
         * here.
         */
        fun CameraDialogFragment.dismissWithResult(requestKey: String) {
            val result = Bundle().apply {
                putInt("result", Activity.RESULT_OK)
            }
            this.setFragmentResult(requestKey, result)
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned root itself.
        binding = FragmentDialogCameraBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Click listeners
        binding.btnCancel.setOnClick(DismissDialogClick(this))
        binding.btnCamera.setOnClick(CameraOptionClick(this))
        binding.btnGallery.setOnClick(GalleryOptionClick(this))
    }
}

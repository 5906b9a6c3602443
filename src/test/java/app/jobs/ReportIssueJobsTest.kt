package app.jobs

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.start.AppDriver
import com.android.billingclient.api.BillingClient
import com.fenrimex.android.R
import com.fenrimex.android.ui.setting.issue.ReportIssueActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.VehicleServer
import java.io.File

/** J31: report an issue, a two-step form with a photo, sent to the server. */
@RunWith(RobolectricTestRunner::class)
class ReportIssueJobsTest {
    private lateinit var server: VehicleServer

    @Before
    fun setUp() {
        BillingClient.resetForTest()
        server = AppDriver.startServer()
    }

    @After
    fun tearDown() {
        server.stop()
        BillingClient.resetForTest()
    }

    /** The screen as the Settings row opens it. */
    private fun openReport(): ReportIssueActivity =
        AppDriver.open(Intent(RuntimeEnvironment.getApplication(), ReportIssueActivity::class.java)) as ReportIssueActivity

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.click(id: Int) { findViewById<View>(id).performClick(); AppDriver.idle() }

    private fun Activity.title() = findViewById<TextView>(R.id.titleText).text.toString()

    private fun attachPhoto(activity: ReportIssueActivity) {
        activity.click(R.id.imgAttachment)
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        sheet.requireView().findViewById<View>(R.id.btnGallery).performClick()
        AppDriver.idle()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val photo = File(activity.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        AppDriver.idle()
    }

    @Test
    fun aFilledReportWithAPhotoIsSent() {
        val report = openReport()
        assertEquals(report.getString(R.string.process_report_1), report.title())
        report.type(R.id.edtCarInfo, "Sample Motors Roadster 2021")
        report.type(R.id.thirdInput, "2SMPLRDSTR0000021")
        report.type(R.id.fifthInput, "The app does not unlock the car")
        attachPhoto(report)
        assertNotNull(report.imagePath)
        assertTrue(report.findViewById<View>(R.id.imgRemove).isShown)
        report.click(R.id.btnNext)
        assertEquals(report.getString(R.string.process_report_2), report.title())
        report.type(R.id.fourthInput, "Sam Sample")
        report.type(R.id.secondInput, "sam@example.com")
        report.click(R.id.btnSend)
        assertTrue(AppDriver.idleUntil { report.isFinishing })
        assertEquals(report.getString(R.string.reported_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anIncompleteFormOrABadEmailIsRefused() {
        val report = openReport()
        report.type(R.id.edtCarInfo, "Sample Motors Roadster 2021")
        report.type(R.id.fifthInput, "The app does not unlock the car")
        report.click(R.id.btnNext)
        assertEquals(report.getString(R.string.please_fill_your_information), ShadowToast.getTextOfLatestToast())
        assertEquals(report.getString(R.string.process_report_1), report.title())

        report.type(R.id.thirdInput, "2SMPLRDSTR0000021")
        report.click(R.id.btnNext)
        for (email in listOf("", "sam@")) {
            report.type(R.id.secondInput, email)
            report.click(R.id.btnSend)
            assertEquals(report.getString(R.string.invalid_email), ShadowToast.getTextOfLatestToast())
        }
        AppDriver.idleUntil(500) { report.isFinishing }
        assertFalse(report.isFinishing)
        // Back from step 2 returns to step 1.
        report.click(R.id.imgBack)
        assertEquals(report.getString(R.string.process_report_1), report.title())
    }
}

/*
 * Drives the report-issue screen end to end under Robolectric against a local vehicle server
 * started for each test. Each test types into step one, attaches a photo from the gallery or a
 * camera, moves to step two and sends. It then checks the toast and the one report the server
 * recorded. The click helper idles the driver after each tap, so dialogs, results and server
 * replies have landed before the next assertion runs. setUp and tearDown reset BillingClient on
 * both sides of the server's life, so no state carries from one test to the next.
 */
package app.jobs

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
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
import org.junit.Assert.assertNull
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
import java.util.Base64

/** Report an issue, a two-step form with a photo, sent to the server. */
@RunWith(RobolectricTestRunner::class)
class ReportIssueJobsTest {
    /**
     * Assigned in setUp and stopped in tearDown; being lateinit, any use before setUp throws.
     */
    private lateinit var server: VehicleServer

    @Before
    fun setUp() {
        // Reset before the server starts and again after it stops, so billing state left by
        // another test cannot reach this one.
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

    /**
     * Sets the text directly, with no key events and no idling; any work the change posts runs at
     * the next click or idle.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Idling after the tap lets fragments, results and network calls started by it finish before
     * the caller asserts anything.
     */
    private fun Activity.click(id: Int) { findViewById<View>(id).performClick(); AppDriver.idle() }

    /**
     * The tests compare this title with process_report_1 or process_report_2 to tell which step of
     * the form is showing.
     */
    private fun Activity.title() = findViewById<TextView>(R.id.titleText).text.toString()

    /**
     * Opens the attachment sheet and takes the gallery route. It checks that the app asked for
     * ACTION_GET_CONTENT, writes a real 8×8 PNG to the cache dir and returns its file URI as the
     * picker's answer, so the screen has a decodable image to load.
     */
    private fun attachPhoto(activity: ReportIssueActivity) {
        activity.click(R.id.imgAttachment)
        // single() fails the test if the sheet did not open or if a second dialog is attached.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        sheet.requireView().findViewById<View>(R.id.btnGallery).performClick()
        AppDriver.idle()
        // Robolectric records started activities instead of launching them; this reads the next
        // one started for a result, which must be the picker.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val photo = File(activity.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Delivers the result for the same intent the picker was started with, which is how the
        // activity matches it to its request.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        AppDriver.idle()
    }

    /** The one report the stand-in received holds the form's fields and the attached photo, a JPEG of the picture. */
    private fun assertReceived(report: ReportIssueActivity, width: Int) {
        // single() fails unless exactly one report reached the server.
        val sent = server.reports().single()
        assertEquals("Sample Motors Roadster 2021", sent["car_info"].asString)
        assertEquals("The app does not unlock the car", sent["issue"].asString)
        assertEquals("Sam Sample", sent["name"].asString)
        assertEquals("sam@example.com", sent["email"].asString)
        val attachment = sent["attachment"].asString
        // The sent field must equal imagePath exactly, so imagePath holds the encoded image text,
        // not a file path.
        assertEquals(report.imagePath, attachment)
        // The MIME decoder accepts line breaks inside the Base64 text.
        val jpeg = Base64.getMimeDecoder().decode(attachment)
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the app re-encodes the picked PNG as
        // JPEG before sending.
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), jpeg.take(2))
        // The width must match the source picture: 8 for the gallery PNG and 12 for the 12×6
        // camera JPEG, so the app keeps the picture's width.
        assertEquals(width, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size).width)
    }

    @Test
    fun aFilledReportWithAPhotoIsSent() {
        val report = openReport()
        assertEquals(report.getString(R.string.process_report_1), report.title())
        report.type(R.id.edtCarInfo, "Sample Motors Roadster 2021")
        report.type(R.id.thirdInput, "2SMPLRDSTR0000021")
        report.type(R.id.fifthInput, "The app does not unlock the car")
        attachPhoto(report)
        // imagePath is filled only after the picked image has been read; the camera test shows it
        // is still null while the capture is pending.
        assertNotNull(report.imagePath)
        assertTrue(report.findViewById<View>(R.id.imgRemove).isShown)
        report.click(R.id.btnNext)
        assertEquals(report.getString(R.string.process_report_2), report.title())
        report.type(R.id.fourthInput, "Sam Sample")
        report.type(R.id.secondInput, "sam@example.com")
        report.click(R.id.btnSend)
        // Sending is asynchronous; idleUntil keeps idling until the activity finishes, and returns
        // false if that never happens.
        assertTrue(AppDriver.idleUntil { report.isFinishing })
        assertEquals(report.getString(R.string.reported_success), ShadowToast.getTextOfLatestToast())
        assertReceived(report, 8)
    }

    @Test
    fun aCameraPhotoIsAttachedAndSent() {
        // A camera app on the device, so the app's capture Intent resolves.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(
            Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.camera"; name = "Camera" } }
        )
        val report = openReport()
        report.type(R.id.edtCarInfo, "Sample Motors Roadster 2021")
        report.type(R.id.thirdInput, "2SMPLRDSTR0000021")
        report.type(R.id.fifthInput, "The app does not unlock the car")
        report.click(R.id.imgAttachment)
        val sheet = report.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        sheet.requireView().findViewById<View>(R.id.btnCamera).performClick()
        AppDriver.idle()
        val capture = shadowOf(report).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // The capture intent must carry the URI the camera is to write into; the !! fails the test
        // if EXTRA_OUTPUT is missing.
        val output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        // A content URI under the app's own provider authority, not a file URI.
        assertEquals("com.fenrimex.android.provider", output.authority)
        assertNull(report.imagePath)
        // The camera writes its photo to the file behind the URI (the provider's "pictures" path), then answers
        // RESULT_OK with no data. (Writing through contentResolver fails on close here: Java 17 keeps java.io closed.)
        assertEquals("pictures", output.pathSegments.first())
        // Maps the URI back to its file: the first path segment is "pictures" and the last is the
        // file name inside the app's external Pictures dir.
        val file = File(report.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.lastPathSegment!!)
        // The app creates the empty file before it starts the camera.
        assertTrue(file.exists())
        file.outputStream().use {
            Bitmap.createBitmap(12, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The empty result Intent means the app must load the photo from the URI it chose, not
        // from the result data.
        shadowOf(report).receiveResult(capture.intent, Activity.RESULT_OK, Intent())
        AppDriver.idle()
        assertTrue(report.findViewById<View>(R.id.imgRemove).isShown)
        report.click(R.id.btnNext)
        report.type(R.id.fourthInput, "Sam Sample")
        report.type(R.id.secondInput, "sam@example.com")
        report.click(R.id.btnSend)
        assertTrue(AppDriver.idleUntil { report.isFinishing })
        // 12 is the captured bitmap's width, which shows that the camera file, not some other
        // image, was sent.
        assertReceived(report, 12)
    }

    @Test
    fun anIncompleteFormOrABadEmailIsRefused() {
        val report = openReport()
        report.type(R.id.edtCarInfo, "Sample Motors Roadster 2021")
        report.type(R.id.fifthInput, "The app does not unlock the car")
        // Step one is refused while thirdInput is empty, and the title stays on step one.
        report.click(R.id.btnNext)
        assertEquals(report.getString(R.string.please_fill_your_information), ShadowToast.getTextOfLatestToast())
        assertEquals(report.getString(R.string.process_report_1), report.title())

        report.type(R.id.thirdInput, "2SMPLRDSTR0000021")
        report.click(R.id.btnNext)
        // An empty string and an address without a domain are both refused. fourthInput stays
        // empty throughout, yet each toast is invalid_email.
        for (email in listOf("", "sam@")) {
            report.type(R.id.secondInput, email)
            report.click(R.id.btnSend)
            assertEquals(report.getString(R.string.invalid_email), ShadowToast.getTextOfLatestToast())
        }
        // Waits, with a limit of 500, for a finish that must not come; the result is ignored
        // because the next line asserts it.
        AppDriver.idleUntil(500) { report.isFinishing }
        assertFalse(report.isFinishing)
        // Back from step 2 returns to step 1.
        report.click(R.id.imgBack)
        assertEquals(report.getString(R.string.process_report_1), report.title())
    }
}

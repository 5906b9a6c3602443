/*
 * Opens the detail fragment's YouTube link on click, first through the vnd.youtube scheme with the
 * extracted video id, then through the plain URL. Nothing happens while youtubeUrl is null.
 */
package tutorial

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.fenrimex.android.ui.setting.tutorial.TutorialDetailFragment

class OpenYoutubeClick(private val fragment: TutorialDetailFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.youtubeUrl?.let { youtubeVideoUrl ->
            val re =
                "https?://(?:[0-9A-Z-]+\\.)?(?:youtu\\.be/|youtube\\.com\\S*[^\\w\\-\\s])([\\w\\-]{11})(?=[^\\w\\-]|\$)(?![?=&+%\\w]*(?:['\"][^<>]*>|</a>))[?=&+%\\w]*".toRegex(
                    RegexOption.IGNORE_CASE
                )
            // Group 1 of the match holds the 11-character id after youtu.be/ or a youtube.com
            // path.
            val youTubeVideoId = re.find(youtubeVideoUrl)
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("vnd.youtube:" + youTubeVideoId?.groups?.get(1)?.value)
            )
            val intent2 = Intent(Intent.ACTION_VIEW, Uri.parse(youtubeVideoUrl))
            // When no installed app handles the vnd.youtube URI, the click falls back to viewing
            // the original URL.
            try {
                fragment.startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                fragment.startActivity(intent2)
            }
        }
    }
}

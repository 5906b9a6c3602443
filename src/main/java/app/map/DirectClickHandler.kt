/*
 * Click callback that opens Google Street View at the fragment's current coordinates, read from
 * its location field at the moment of the click.
 */
package app.map

import android.content.Intent
import android.net.Uri
import android.view.View

class DirectClickHandler(private val fragment: ItemDirectionFragment) : Function1<View, Unit>  {

    override fun invoke(view: View) {
        val gmmIntentUri =
            Uri.parse("google.streetview:cbll=${fragment.location?.latitude},${fragment.location?.longitude}")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // Setting the package means only the Google Maps app can handle the intent, rather than
        // any app that accepts this URI.
        mapIntent.setPackage("com.google.android.apps.maps");
        fragment.startActivity(mapIntent);
    }
}

/*
 * Callback run with a device Location that switches the map's my-location layer and its button on
 * or off per the enable flag fixed at construction, then moves the camera to that location without
 * animation. A null value does nothing and both steps are skipped when the fragment has no map.
 */
package app.map;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class MyLocationCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public final MapFragment this$0;
    public final boolean $enable;


    public MyLocationCallback(final MapFragment fragment, final boolean enable) {
        super(1);
        this$0 = fragment;
        $enable = enable;
    }

    @Override
    public final Unit invoke(Object value) {
        // A null location skips the toggle and the camera move alike.
        if (value != null) {
            MapFragment this$0 = this.this$0;
            boolean enable = this.$enable;
            Location newLocation = (Location) value;
            GoogleMap map = this$0.googleMap;
            if (map != null) {
                // setMyLocationEnabled throws SecurityException without location permission; it is
                // caught and dropped, so the button setting is skipped but the camera still moves.
                try {
                    map.setMyLocationEnabled(enable);

                    UiSettings mapUiSettings = map.getUiSettings();
                    Objects.requireNonNull(mapUiSettings);

                    mapUiSettings.setMyLocationButtonEnabled(enable);
                } catch (SecurityException securityException) {
                    securityException.getMessage();
                }
            }

            // Only the target changes; newLatLng keeps the current zoom, tilt and bearing.
            LatLng position = new LatLng(newLocation.getLatitude(), newLocation.getLongitude());
            GoogleMap cameraMap = this$0.googleMap;
            if (cameraMap != null) {
                // The maps SDK must be initialised before this runs (a ready map means it is).
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(position);
                Objects.requireNonNull(cameraUpdate, "null reference");

                cameraMap.moveCamera(cameraUpdate);
            }
        }

        return Unit.INSTANCE;
    }
}

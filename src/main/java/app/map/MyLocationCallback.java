package app.map;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import checks.Checks;

import dynamic.RemoteObjectHandle;

import reflection.support.Lambda;

import maps.delegate.CameraUpdateFactoryDelegate;

import mapmodel.RemoteCallException;

import mapsdk.MapController;
import mapsdk.MapUiSettings;

import media.AudioUtils;

/**
 * Receives a Location. Switches the my-location layer and button to $enable, then centres the
 * camera on that location.
 */
public final class MyLocationCallback extends Lambda implements Function1 {
    public final MapFragment this$0;
    public final boolean $enable;


    public MyLocationCallback(final MapFragment fragment, final boolean enable) {
        super(1);
        this$0 = fragment;
        $enable = enable;
    }

    @Override
    public final Object invoke(Object value) {
        // A null location changes nothing on the map.
        if (value != null) {
            MapFragment this$0 = this.this$0;
            boolean enable = this.$enable;
            Location newLocation = (Location) value;
            MapController map = this$0.googleMap;
            if (map != null) {
                // A SecurityException from either toggle is only read and dropped, so the camera
                // still moves afterwards. If the first toggle throws, the button toggle is
                // skipped.
                try {
                    try {
                        map.delegate.setMyLocationEnabled(enable);
                    } catch (RemoteException e) {
                        throw new RemoteCallException(e);
                    }

                    MapUiSettings mapUiSettings = map.getUiSettings();
                    Objects.requireNonNull(mapUiSettings);

                    try {
                        mapUiSettings.delegate.setMyLocationButtonEnabled(enable);
                    } catch (RemoteException e) {
                        throw new RemoteCallException(e);
                    }
                } catch (SecurityException securityException) {
                    securityException.getMessage();
                }
            }

            LatLng position = new LatLng(newLocation.getLatitude(), newLocation.getLongitude());
            // googleMap is read again; a null map skips the camera move.
            MapController cameraMap = this$0.googleMap;
            if (cameraMap != null) {
                RemoteObjectHandle cameraUpdate;
                try {
                    CameraUpdateFactoryDelegate factory = AudioUtils.registry;
                    // The camera factory must be initialised before this runs, or checkNotNull
                    // fails with this message.
                    Checks.checkNotNull(factory, "CameraUpdateFactory is not initialized");
                    cameraUpdate = factory.newLatLng(position);
                    Objects.requireNonNull(cameraUpdate, "null reference");
                } catch (RemoteException e) {
                    throw new RemoteCallException(e);
                }

                try {
                    cameraMap.delegate.moveCamera(cameraUpdate);
                } catch (RemoteException e) {
                    throw new RemoteCallException(e);
                }
            }
        }

        return Unit.INSTANCE;
    }
}

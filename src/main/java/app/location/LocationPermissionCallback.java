/*
 * Handles the result of a location permission request as a one-argument Kotlin callback. When the
 * boolean is true it asks the tracker's fused location client for the last known location and
 * attaches an activity-scoped LocationCompleteListener that carries onLocation; a false result, a
 * null client or a null task ends the call with nothing done.
 */
package app.location;

import android.app.Activity;
import android.location.Location;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.google.android.gms.location.FusedLocationProviderClient;

import com.google.android.gms.tasks.Task;

public final class LocationPermissionCallback extends Lambda implements Function1 {
    public final LocationTracker owner;
    public final Activity activity;
    public final Function1<Location, Unit> onLocation;

    @Override
    public final Object invoke(Object granted) {
        // The argument is cast and unboxed directly, so null or a non-Boolean throws here.
        boolean booleanValue = ((Boolean) granted).booleanValue();
        if (booleanValue) {
            FusedLocationProviderClient client = this.owner.getLocationClient();
            if (client != null) {
                Task<Location> pendingResult = client.getLastLocation();
                if (pendingResult != null) {
                    // Registering with the activity makes Play services drop the listener when
                    // that activity stops.
                    pendingResult.addOnCompleteListener(this.activity, new LocationCompleteListener(this.owner, this.activity, this.onLocation));
                }
            }
        }
        return Unit.INSTANCE;
    }

    public LocationPermissionCallback(LocationTracker owner, Activity activity, Function1<? super Location, Unit> onLocation) {
        super(1);
        this.owner = owner;
        this.activity = activity;
        this.onLocation = (Function1<Location, Unit>) onLocation;
    }
}

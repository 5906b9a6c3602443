/*
 * Robolectric shadows for LocationServices and SupportMapFragment, both built on proxy, which
 * answers an interface's methods through a lambda keyed on the method and fills unanswered calls
 * with defaults. The location shadow returns a proxy client that queries the application's
 * LocationManager on every call. getMapAsync first hands proxies to CameraUpdateFactory.zza and
 * BitmapDescriptorFactory.zza, then delivers a GoogleMap over a proxy map delegate whose camera
 * target lives in the closure of map().
 */
package app.start;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.function.BiFunction;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's Google Play services, which Robolectric has not (registered in robolectric.properties).
 * The fused location client answers from the platform's LocationManager: the device's own location, which a test sets
 * through Robolectric's ShadowLocationManager. The map fragment hands over a map that draws nothing: it keeps where
 * its camera points, and its markers answer with their options' position and title. The rest of play-services-location
 * and -maps is the real library.
 */
public final class PlayServices {
    /**
     * A sentinel compared by identity: an answer returns it to mean no answer, and proxy replaces
     * it with the default for the return type.
     */
    private static final Object BLANK = new Object();

    @Implements(value = LocationServices.class, isInAndroidSdk = false)
    public static class ShadowLocationServices {
        @Implementation
        protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
            return fused(context);
        }

        @Implementation
        protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
            return fused(activity);
        }
    }

    @Implements(value = SupportMapFragment.class, isInAndroidSdk = false)
    public static class ShadowSupportMapFragment {
        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            // Camera updates are wrapped as a target position: bounds become their center, a
            // CameraPosition becomes its target, and any other first argument is wrapped as it is.
            // moveCamera and animateCamera in map() unwrap this value as the new camera target.
            CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (method, args) -> ObjectWrapper.wrap(
                    args[0] instanceof LatLngBounds ? ((LatLngBounds) args[0]).getCenter()
                            : args[0] instanceof CameraPosition ? ((CameraPosition) args[0]).target : args[0])));
            // Each bitmap-descriptor call is answered with its own method name, wrapped, in place
            // of an image.
            com.google.android.gms.maps.model.BitmapDescriptorFactory.zza(
                    proxy(zzi.class, (method, args) -> ObjectWrapper.wrap(method.getName())));
            // onMapReady runs synchronously inside getMapAsync, before it returns.
            callback.onMapReady(new GoogleMap(map()));
        }
    }

    /** The client answers for the device the test runs on, whichever context the app's (kept) client was made with. */
    private static FusedLocationProviderClient fused(Context context) {
        return proxy(FusedLocationProviderClient.class, (method, args) -> {
            // The LocationManager comes from the application on each call, not from the context
            // argument, so locations set on it after the client was made are still seen.
            LocationManager device = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
            if (method.getName().equals("getLastLocation")) {
                Location last = null;
                // Among the enabled providers, the fix with the latest time wins; if no provider
                // has a fix, the task completes with null.
                for (String provider : device.getProviders(true)) {
                    Location fix = device.getLastKnownLocation(provider);
                    if (fix != null && (last == null || fix.getTime() > last.getTime())) last = fix;
                }
                return Tasks.forResult(last);
            }
            // Only the call whose second argument is a LocationCallback is handled. It subscribes
            // to the GPS provider with zero minimum time and distance, on the Looper passed as the
            // third argument, and wraps each fix in a one-element LocationResult.
            if (method.getName().equals("requestLocationUpdates") && args[1] instanceof LocationCallback) {
                LocationCallback callback = (LocationCallback) args[1];
                device.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f,
                        fix -> callback.onLocationResult(LocationResult.create(Collections.singletonList(fix))), (Looper) args[2]);
                return Tasks.forResult(null);
            }
            return BLANK;
        });
    }

    private static IGoogleMapDelegate map() {
        LatLng[] camera = {new LatLng(0, 0)};
        return proxy(IGoogleMapDelegate.class, (method, args) -> {
            String name = method.getName();
            if (name.equals("moveCamera") || name.startsWith("animateCamera")) {
                camera[0] = ObjectWrapper.unwrap((com.google.android.gms.dynamic.IObjectWrapper) args[0]);
            } else if (name.equals("getCameraPosition")) {
                // Zoom is always reported as 15, whatever the update asked for.
                return CameraPosition.fromLatLngZoom(camera[0], 15f);
            } else if (name.equals("addMarker")) {
                MarkerOptions options = (MarkerOptions) args[0];
                // Marker proxies answer by return type, not by method name: every LatLng getter
                // gives the options' position, every String getter gives its title, and the rest
                // get defaults.
                return proxy(zzah.class, (get, none) -> get.getReturnType() == LatLng.class ? options.getPosition()
                        : get.getReturnType() == String.class ? options.getTitle() : BLANK);
            } else if (name.equals("getUiSettings")) {
                return proxy(com.google.android.gms.maps.internal.IUiSettingsDelegate.class, (get, none) -> BLANK);
            }
            return BLANK;
        });
    }

    /** A {@code type} answering through {@code answer}; where that gives BLANK, with nothing (false, 0 or null). */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, BiFunction<Method, Object[], Object> answer) {
        // hashCode, equals and toString are answered here by identity and type name, so proxies
        // can sit in hash collections and print readably; every other method goes to answer.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
            switch (method.getName()) {
                case "hashCode": return System.identityHashCode(self);
                case "equals": return self == args[0];
                case "toString": return type.getSimpleName();
                default:
            }
            Object value = answer.apply(method, args);
            if (value != BLANK) return value;
            // A primitive return type needs a matching boxed value, because the proxy machinery
            // cannot return null for it; any other type gets null.
            Class<?> kind = method.getReturnType();
            if (kind == boolean.class) return false;
            if (kind == int.class) return 0;
            if (kind == long.class) return 0L;
            if (kind == float.class) return 0f;
            if (kind == double.class) return 0d;
            return null;
        });
    }
}

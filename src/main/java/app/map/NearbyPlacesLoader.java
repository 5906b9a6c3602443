/*
 * Coroutine step that redraws the MapFragment's markers from a nearby-place search response.
 * invoke calls create, which copies the fragment and icon resource into a fresh loader holding the
 * MapResponse, then runs invokeSuspend on it with Unit. invokeSuspend clears the map and the
 * fragment's markers list, adds a marker per result using the held icon and the place name as
 * title, then fits the markers in view and hides the progress indicator.
 */
package app.map;

import com.google.android.gms.maps.model.LatLng;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import models.Geometry;
import app.models.LocationNearBy;
import app.models.NearbySearchPlace;

import response.MapResponse;

import kotlin.ResultKt;

@DebugMetadata(
        c = "com.fenrimex.android.ui.map.MapFragment$requestSearchNearByPlace$1$1$1",
        f = "MapFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class NearbyPlacesLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object response;
    public final MapFragment this$0;
    public final int $icon;

    public NearbyPlacesLoader(final MapFragment fragment, final int icon, final Continuation<? super NearbyPlacesLoader> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = fragment;
        this.$icon = icon;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure in result; invoke always passes Unit, so this passes.
        ResultKt.throwOnFailure(result);
        MapResponse mapResponse = (MapResponse) this.response;
        MapFragment this$0 = this.this$0;
        // response must be non-null, since getResults is called on it directly; null results only
        // skip the loop.
        Iterable results = mapResponse.getResults();
        int icon = this.$icon;
        GoogleMap map = this$0.googleMap;
        if (map != null) {
            map.clear();
        }

        // Clearing the shared list keeps fitMarkersInView from counting markers from an earlier
        // search.
        this$0.markers.clear();
        if (results != null) {
            Iterator iterator = results.iterator();

            while (iterator.hasNext()) {
                NearbySearchPlace it = (NearbySearchPlace) iterator.next();
                Geometry geometry = it.getGeometry();
                LocationNearBy location = geometry != null ? geometry.getLocation() : null;
                // Coordinates missing at any level default to 1.0, so a result with no geometry is
                // placed at (1.0, 1.0).
                double latitude = location != null ? location.getLat() : 1.0;
                Geometry position = it.getGeometry();
                LocationNearBy lngLocation = position != null ? position.getLocation() : null;
                double longitude = lngLocation != null ? lngLocation.getLng() : 1.0;
                LatLng latLng = new LatLng(latitude, longitude);
                GoogleMap placeMap = this$0.googleMap;
                // With no map, results are walked but no markers are made, and the list stays
                // empty.
                if (placeMap != null) {
                    MarkerOptions options = new MarkerOptions();
                    options.position(latLng);
                    options.icon(BitmapDescriptorFactory.fromResource(icon));
                    options.title(it.getName());
                    Marker added = placeMap.addMarker(options);
                    Marker marker = added;
                    // Only markers the map actually returned go into the list used for fitting the
                    // view.
                    if (added != null) {
                        this$0.markers.add(marker);
                    }
                }
            }
        }

        this.this$0.fitMarkersInView();
        this.this$0.getBinding().progressIndicator.hide();
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> continuation) {
        // $icon is carried into the copy so every loader made from this one draws the same icon.
        NearbyPlacesLoader loader = new NearbyPlacesLoader(this.this$0, this.$icon, (Continuation) continuation);
        loader.response = value;
        return (Continuation) loader;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((NearbyPlacesLoader) (Object) this.create((MapResponse) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}

/*
 * Coroutine step that rebuilds the MapFragment's map markers from a list of EVResponse places.
 * invoke calls create, which makes a fresh loader holding the list in response, then runs
 * invokeSuspend on it at once with Unit. invokeSuspend clears the map and the fragment's markers
 * list, adds one marker per place with the EV icon and the address title, then has the fragment
 * fit the markers in view and hides the progress indicator.
 */
package app.map;

import com.google.android.gms.maps.model.LatLng;

import java.util.Iterator;
import java.util.List;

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

import app.models.AddressInfo;

import response.EVResponse;

import kotlin.ResultKt;

@DebugMetadata(
        c = "com.fenrimex.android.ui.map.MapFragment$getEVPlaces$1$1$1",
        f = "MapFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class EvPlacesLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object response;
    public final MapFragment this$0;

    public EvPlacesLoader(final MapFragment fragment, final Continuation<? super EvPlacesLoader> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = fragment;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in result; invoke passes Unit, which goes through unchanged.
        ResultKt.throwOnFailure(result);
        List response = (List) this.response;
        GoogleMap map = this.this$0.googleMap;
        if (map != null) {
            map.clear();
        }

        // The list is cleared even when the map is null, so it doesn't keep markers from an
        // earlier load.
        this.this$0.markers.clear();
        // A null list skips the loop but still fits the view and hides the indicator, leaving an
        // empty map.
        if (response != null) {
            Iterable eVPlaces = (Iterable) response;
            MapFragment fragment = this.this$0;
            Iterator iterator = eVPlaces.iterator();

            while (iterator.hasNext()) {
                EVResponse place = (EVResponse) iterator.next();
                AddressInfo addressInfo = place.getAddressInfo();
                // The map is re-read for each place; while it is null the place gets no marker.
                GoogleMap placeMap = fragment.googleMap;
                if (placeMap != null) {
                    MarkerOptions options = new MarkerOptions();
                    // Missing address info or a missing coordinate falls back to 1.0, so such a
                    // place is drawn at (1.0, 1.0) instead of being skipped.
                    Double latitude = addressInfo != null ? addressInfo.getLat() : null;
                    if (latitude == null) {
                        latitude = 1.0;
                    }

                    Double longitude = addressInfo != null ? addressInfo.getLng() : null;
                    if (longitude == null) {
                        longitude = 1.0;
                    }

                    options.position(new LatLng(latitude, longitude));
                    options.icon(BitmapDescriptorFactory.fromResource(com.fenrimex.android.R.drawable.ic_maker_ev));
                    options.title(addressInfo != null ? addressInfo.getTitle() : null);
                    Marker added = placeMap.addMarker(options);
                    Marker marker = added;
                    // Only non-null markers are kept, so fitMarkersInView sees just the markers
                    // that were added.
                    if (added != null) {
                        fragment.markers.add(marker);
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
        EvPlacesLoader loader = new EvPlacesLoader(this.this$0, (Continuation) continuation);
        // The argument given to create becomes the list that invokeSuspend reads.
        loader.response = value;
        return (Continuation) loader;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((EvPlacesLoader) (Object) this.create((List) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}

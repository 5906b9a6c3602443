package com.fenrimex.android.ui.map;

import app.extensions.OperationResult;
import app.network.flow.EvPlacesFlow;
import app.network.flow.SearchNearByPlayFlow;
import app.ui.fragment.BaseViewModel;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The map's requests: nearby places and EV charging stations around a point; the rest comes from
 * BaseViewModel.
 */
public final class MapViewModel extends BaseViewModel {

    /**
     * Places of [type] (PlaceType's value) near [location], given as one "lat,lng" string.
     */
    @SuppressWarnings("unchecked")
    public Flow<OperationResult<Object>> searchNearbyPlaces(String location, String type) {
        return FlowKt.flow((Function2) new SearchNearByPlayFlow(getNetworkRepository(), location, type));
    }

    /**
     * EV charging stations near [latitude], [longitude]; [apiKey] goes to the stations service.
     */
    @SuppressWarnings("unchecked")
    public Flow<OperationResult<Object>> getEvPlaces(String latitude, String longitude, String apiKey) {
        return FlowKt.flow((Function2) new EvPlacesFlow(getNetworkRepository(), latitude, longitude, apiKey));
    }
}

package com.fenrimex.android.ui.key;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.extensions.OperationResult;
import app.extensions.ViewModelFlowExKt;
import app.models.AccessTokenInfo;
import app.models.Vehicle;
import app.models.VehicleInfo;
import app.network.flow.CheckRecallFlow;
import app.network.flow.MockUpCarNewFlow;
import app.ui.fragment.BaseViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import response.BaseRemoteResponse;
import response.RecallResponse;

/**
 * View model of the Key tab: beyond BaseViewModel, the demo car's data, the recall check and the
 * token and request-count states the tab observes before it asks for the car's status.
 */
public final class KeyViewModel extends BaseViewModel {

    /**
     * Whether the selected car's brand has a stored access token, read now (a new LiveData each
     * time, so each observer gets one answer).
     */
    public final LiveData<Boolean> getTokenState() {
        Vehicle vehicle = getSelectedVehicle();
        AccessTokenInfo info = getAccessTokenInfo(vehicle == null ? null : vehicle.getMake());
        return new MutableLiveData<>(info != null && info.getAccessToken() != null);
    }

    /**
     * The number of limited requests so far, read now, which BaseScreenFragment.checkRequestLimit
     * compares with the limit.
     */
    public final LiveData<Integer> lockStatus() {
        return new MutableLiveData<>(getRequestLimitIndex());
    }

    /**
     * The demo car's status from the server's mock-up (mockups/new); the first entry is kept as
     * the stored status of its car.
     */
    @SuppressWarnings("unchecked")
    public final Flow<OperationResult<Object>> loadDemoVehicle() {
        Flow flow = FlowKt.onEach(FlowKt.flow((Function2) new MockUpCarNewFlow(getNetworkRepository())),
                (Function2) (result, continuation) -> {
                    if (result instanceof OperationResult.Success
                            && ((OperationResult.Success) result).getValue() instanceof BaseRemoteResponse) {
                        Object data = ((BaseRemoteResponse) ((OperationResult.Success) result).getValue()).getData();
                        if (data instanceof List && !((List) data).isEmpty()
                                && ((List) data).get(0) instanceof VehicleInfo) {
                            getVehicleStorage().saveVehicleInfo((VehicleInfo) ((List) data).get(0));
                        }
                    }
                    return Unit.INSTANCE;
                });
        return ViewModelFlowExKt.withErrorHandling(ViewModelFlowExKt.withLoading(flow, this), this);
    }

    /** The recalls of [vin] (vehicleHistories/recall/{vin}). */
    @SuppressWarnings("unchecked")
    public final Flow<OperationResult<RecallResponse>> checkVin(String vin) {
        Flow flow = FlowKt.flow((Function2) new CheckRecallFlow(getNetworkRepository(), vin));
        return ViewModelFlowExKt.withErrorHandling(ViewModelFlowExKt.withLoading(flow, this), this);
    }
}

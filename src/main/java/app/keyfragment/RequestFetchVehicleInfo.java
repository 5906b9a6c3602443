/*
 * No-argument action that starts a vehicle-info fetch for the stored vehicle id. It also sends the
 * selected vehicle's id as the second argument. It launches the view model's flow in the fragment
 * lifecycle scope. Successes go to FetchVehicleInfoContinuation and errors go to
 * FetchVehicleInfoErrorCoroutine.
 */
package app.keyfragment;

import androidx.lifecycle.LifecycleOwnerKt;
import app.extensions.FlowExKt;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import app.models.Vehicle;
import app.ui.fragment.BaseViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RequestFetchVehicleInfo extends Lambda<Unit> implements Function0<Unit> {
    public final String vehicleId;
    public final KeyFragment fragment;

    public RequestFetchVehicleInfo(KeyFragment fragment, String s) {
        super(0);
        this.fragment = fragment;
        this.vehicleId = s;
    }

    @Override
    public Unit invoke() {
        KeyFragment keyFragment = fragment;
        KeyFragment.Companion companion = KeyFragment.Companion;
        BaseViewModel vm = keyFragment.getViewModel();
        String vehicleId = this.vehicleId;
        Vehicle vehicle = fragment.getViewModel().getSelectedVehicle();
        // With no selected vehicle, null is passed in place of the vehicle id.
        String vin = vehicle == null ? null : vehicle.getId();
        Flow flow = vm.fetchVehicleInfo(vehicleId, vin);
        // The continuation is built with a null awaiter because it only serves as a template;
        // collection stops when the lifecycle scope is cancelled.
        FlowKt.launchIn(FlowExKt.onError(FlowExKt.onSuccess(flow, new FetchVehicleInfoContinuation(fragment, null)),
                new FetchVehicleInfoErrorCoroutine(fragment)), LifecycleOwnerKt.getLifecycleScope(fragment));

        return Unit.INSTANCE;
    }
}

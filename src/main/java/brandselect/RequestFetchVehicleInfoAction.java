/*
 * Starts the vehicle-info request for a brand and the fragment's car. Success goes to
 * FetchVehicleInfoCoroutine and errors to FetchVehicleInfoErrorHandler, and the flow is collected
 * in the fragment's lifecycle scope.
 */
package brandselect;

import androidx.lifecycle.LifecycleOwnerKt;

import app.extensions.FlowExKt;
import app.models.Vehicle;
import app.ui.fragment.BaseViewModel;
import com.fenrimex.android.ui.garage.select.SelectVehicleFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.FlowKt;

public final class RequestFetchVehicleInfoAction extends Lambda<Unit> implements Function0<Unit> {
    public final String brandId;
    public final SelectVehicleFragment fragment;

    public RequestFetchVehicleInfoAction(SelectVehicleFragment fragment, String brandId) {
        super(0);
        this.fragment = fragment;
        this.brandId = brandId;
    }

    @Override
    public final Unit invoke() {
        SelectVehicleFragment fragment = this.fragment;
        BaseViewModel viewModel = fragment.getVehicleViewModel();
        String brandId = this.brandId;
        Vehicle car = this.fragment.car;
        // A missing car sends a null id. The success handler is built with a null continuation and
        // acts as a template: each success call makes its own copy through create. launchIn
        // collects in the lifecycle scope, so collection stops when the fragment's lifecycle is
        // destroyed.
        FlowKt.launchIn(
                FlowExKt.onError(
                        FlowExKt.onSuccess(
                                viewModel.fetchVehicleInfo(brandId, car != null ? car.getId() : null),
                                new FetchVehicleInfoCoroutine(this.fragment, null)),
                        new FetchVehicleInfoErrorHandler(this.fragment)),
                LifecycleOwnerKt.getLifecycleScope(this.fragment));
        return Unit.INSTANCE;
    }

}

/*
 * No-argument action that sends a lock request for the selected vehicle. It first calls
 * handleResultLocked(false, true). It then looks up the access token for the vehicle's make and
 * builds a LockVehicleFlow from the repository, token and vehicle id. The flow is wrapped with the
 * view model's loading and error handling, then collected in the fragment lifecycle scope.
 */
package app.keyfragment;

import androidx.lifecycle.LifecycleOwnerKt;
import app.extensions.FlowExKt;
import app.extensions.ViewModelFlowExKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import app.models.AccessTokenInfo;
import app.models.Vehicle;
import app.network.flow.LockVehicleFlow;
import app.network.flow.NetworkRepository;
import app.ui.fragment.BaseViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SyncWithAccessTokenLauncher extends Lambda<Unit> implements Function0<Unit> {
    public final KeyFragment fragment;

    public SyncWithAccessTokenLauncher(KeyFragment fragment) {
        super(0);
        this.fragment = fragment;
    }


    @Override
    public Unit invoke() {
        KeyFragment keyFragment = fragment;
        KeyFragment.Companion companion = KeyFragment.Companion;
        // Updates the screen before the request starts; the second argument true is the lock case,
        // where the unlock launcher passes false.
        keyFragment.handleResultLocked(false, true);
        BaseViewModel viewModel = fragment.getViewModel();
        Vehicle vehicle = fragment.getViewModel().getSelectedVehicle();
        // The token is keyed by make, so a missing vehicle or a make with no token gives a null
        // token. The flow is still built in that case.
        AccessTokenInfo accessToken = viewModel.getAccessTokenInfo(vehicle == null ? null : vehicle.getMake());

        String tokenString = accessToken == null ? null : accessToken.getAccessToken();
        Vehicle currentVehicle = fragment.getViewModel().getSelectedVehicle();
        // The vehicle is read again here, so a change in selection between the two reads could
        // pair one vehicle's token with another's id.
        String vin = currentVehicle == null ? null : currentVehicle.getId();

        BaseViewModel vm = fragment.getViewModel();
        NetworkRepository repository = vm.getNetworkRepository();
        LockVehicleFlow object = new LockVehicleFlow(repository, tokenString, vin);
        // withLoading runs inside withErrorHandling, so the view model sees loading state and
        // errors before the success and error handlers are attached.
        Flow flow = ViewModelFlowExKt.withErrorHandling(ViewModelFlowExKt.withLoading(FlowKt.flow((Function2) object),
                vm), vm);

        // Runs in the fragment's lifecycle scope. Results go to LockRequestSuccessCoroutine, and
        // errors go to UnlockRequestErrorCoroutine (the same error handling for both requests).
        FlowKt.launchIn(FlowExKt.onError(FlowExKt.onSuccess(flow,
                new LockRequestSuccessCoroutine(fragment)),
                    new UnlockRequestErrorCoroutine(fragment)), LifecycleOwnerKt.getLifecycleScope(fragment));

        return Unit.INSTANCE;
    }
}

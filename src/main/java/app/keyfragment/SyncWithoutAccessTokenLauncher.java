package app.keyfragment;

import app.extensions.FlowExKt;
import od.FlowBuilder;
import od.FlowLauncher;
import reflection.support.Lambda;
import lifecycle.LifecycleOwnerKt;
import lifecycle.ViewModelKt;
import app.models.AccessTokenInfo;
import app.models.Vehicle;
import app.network.flow.NetworkRepository;
import app.network.flow.UnlockVehicleFlow;
import app.ui.fragment.BaseViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sets lock state (false, false), then runs UnlockVehicleFlow with the token for the current
 * vehicle's make.
 */
public final class SyncWithoutAccessTokenLauncher extends Lambda implements Function0 {
    public final KeyFragment fragment;

    public SyncWithoutAccessTokenLauncher(KeyFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        KeyFragment.Companion companion = KeyFragment.Companion;
        fragment.updateLockState(false, false);
        BaseViewModel viewModel = fragment.getViewModel();
        Vehicle vehicle = fragment.getViewModel().getVehicle();
        // With no vehicle, make is null. With no token entry, the token string is null. Both reach
        // the flow as null.
        AccessTokenInfo accessToken = viewModel.getAccessTokenInfo(vehicle == null ? null : vehicle.getMake());

        String tokenString = accessToken == null ? null : accessToken.getAccessToken();
        // The vehicle is read again for the vin, as the view model holds it at this point.
        Vehicle currentVehicle = fragment.getViewModel().getVehicle();
        String vin = currentVehicle == null ? null : currentVehicle.getId();

        BaseViewModel vm = fragment.getViewModel();
        NetworkRepository repository = vm.getRepository();
        UnlockVehicleFlow object = new UnlockVehicleFlow(null, repository, tokenString, vin);
        var flow = ViewModelKt.createFlow(new FlowBuilder<>(object),
                vm);

        // Runs in the fragment's lifecycle scope. Results go to UnlockRequestSuccessCoroutine, and
        // errors go to UnlockRequestErrorCoroutine.
        FlowLauncher.launchIn(FlowExKt.onError(FlowExKt.onSuccess(flow, new UnlockRequestSuccessCoroutine(fragment, null)),
                new UnlockRequestErrorCoroutine(fragment, null)), LifecycleOwnerKt.getLifecycleScope(fragment));
        return Unit.INSTANCE;
    }
}

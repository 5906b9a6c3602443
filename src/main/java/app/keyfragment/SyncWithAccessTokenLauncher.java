package app.keyfragment;

import app.extensions.FlowExKt;
import od.FlowBuilder;
import od.FlowLauncher;
import reflection.support.Lambda;
import lifecycle.LifecycleOwnerKt;
import lifecycle.ViewModelKt;
import app.models.AccessTokenInfo;
import app.models.Vehicle;
import app.network.flow.LockVehicleFlow;
import app.network.flow.NetworkRepository;
import app.ui.fragment.BaseViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sets lock state (false, true), then runs LockVehicleFlow with the token for the current
 * vehicle's make.
 */
public final class SyncWithAccessTokenLauncher extends Lambda implements Function0 {
    public final KeyFragment fragment;

    public SyncWithAccessTokenLauncher(KeyFragment fragment) {
        super(0);
        this.fragment = fragment;
    }


    @Override
    public Object invoke() {
        KeyFragment keyFragment = fragment;
        KeyFragment.Companion companion = KeyFragment.Companion;
        keyFragment.updateLockState(false, true);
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
        LockVehicleFlow object = new LockVehicleFlow(null, repository, tokenString, vin);
        var flow = ViewModelKt.createFlow(new FlowBuilder<>(object),
                vm);

        // Runs in the fragment's lifecycle scope. Results go to SyncAccessTokenFlow, and errors go
        // to SyncAccessTokenErrorFlow.
        FlowLauncher.launchIn(FlowExKt.onError(FlowExKt.onSuccess(flow,
                new SyncAccessTokenFlow(fragment, null)),
                    new SyncAccessTokenErrorFlow(fragment, null)), LifecycleOwnerKt.getLifecycleScope(fragment));

        return Unit.INSTANCE;
    }
}

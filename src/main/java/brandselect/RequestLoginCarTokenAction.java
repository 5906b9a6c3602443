/*
 * Loads the vehicles for the fragment's brand. It reads the access token stored under the brand
 * name and the device's Android id, builds a GetVehiclesByBrandFlow request from the network
 * repository, and collects it in the fragment's lifecycle scope. The view model's loading and
 * error handling wrap the flow. VehicleListLoader then handles success and
 * ListVehiclesErrorHandler handles errors.
 */
package brandselect;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import app.extensions.ActivityExKt;
import app.extensions.FlowExKt;
import app.extensions.ViewModelFlowExKt;
import app.models.AccessTokenInfo;
import app.models.Brand;
import app.network.flow.GetVehiclesByBrandFlow;
import app.network.flow.NetworkRepository;
import app.ui.fragment.BaseViewModel;
import com.fenrimex.android.ui.garage.select.SelectVehicleFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.FlowKt;

public final class RequestLoginCarTokenAction extends Lambda<Unit> implements Function0<Unit> {
    public final SelectVehicleFragment fragment;

    public RequestLoginCarTokenAction(SelectVehicleFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        SelectVehicleFragment fragment = this.fragment;
        BaseViewModel viewModel = fragment.getVehicleViewModel();
        Brand brand = this.fragment.brand;
        // No brand means a null name is looked up. A missing token or activity passes null into
        // the request rather than stopping it.
        AccessTokenInfo tokenInfo = viewModel.getAccessTokenInfo(brand != null ? brand.getName() : null);
        String accessToken = tokenInfo != null ? tokenInfo.getAccessToken() : null;
        BaseViewModel viewModel2 = this.fragment.getVehicleViewModel();
        FragmentActivity activity = this.fragment.getActivity();
        String androidId = activity != null ? ActivityExKt.getAndroidId(activity) : null;
        NetworkRepository repository = viewModel2.getNetworkRepository();
        GetVehiclesByBrandFlow request = new GetVehiclesByBrandFlow(repository, accessToken, androidId);
        // GetVehiclesByBrandFlow is the body block of the flow builder; nothing runs until
        // launchIn starts collection.
        FlowKt.launchIn(
                FlowExKt.onError(
                        FlowExKt.onSuccess(
                                ViewModelFlowExKt.withErrorHandling(ViewModelFlowExKt.withLoading(FlowKt.flow((Function2) request), viewModel2), viewModel2),
                                new VehicleListLoader(this.fragment)),
                        new ListVehiclesErrorHandler(this.fragment)),
                LifecycleOwnerKt.getLifecycleScope(this.fragment));
        return Unit.INSTANCE;
    }

}

/*
 * Renews the selected brand's stored token. If a token exists, it calls renewToken with the owner
 * id and refresh token. Success goes to RefreshBrandTokenCoroutine, which receives that same token
 * object, and errors go to RefreshBrandTokenErrorHandler.
 */
package brandselect;

import androidx.lifecycle.LifecycleOwnerKt;

import app.extensions.FlowExKt;
import app.models.AccessTokenInfo;
import app.models.Brand;
import app.models.OwnerVehicle;
import app.ui.fragment.BaseViewModel;
import com.fenrimex.android.ui.garage.select.SelectBrandFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.FlowKt;

public final class RequestRefreshBrandTokenAction extends Lambda<Unit> implements Function0<Unit> {
    public final SelectBrandFragment fragment;

    public RequestRefreshBrandTokenAction(SelectBrandFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        SelectBrandFragment fragment = this.fragment;
        SelectBrandFragment.Companion companion = SelectBrandFragment.Companion;
        BaseViewModel baseVM = fragment.getViewModel();
        Brand brand = this.fragment.selectedBrand;
        // With no brand selected, a null name is looked up.
        AccessTokenInfo accessTokenInfo = baseVM.getAccessTokenInfo(brand != null ? brand.getName() : null);
        // Without a stored token nothing is requested, so neither handler runs and the fragment
        // does not navigate.
        if (accessTokenInfo != null) {
            final SelectBrandFragment fragment2 = this.fragment;
            BaseViewModel baseVM2 = fragment2.getViewModel();
            String refreshToken = accessTokenInfo.getRefreshToken();
            OwnerVehicle owner = accessTokenInfo.getOwner();
            FlowKt.launchIn(
                    FlowExKt.onError(
                            FlowExKt.onSuccess(
                                    baseVM2.renewToken(owner != null ? owner.getId() : null, refreshToken),
                                    new RefreshBrandTokenCoroutine(accessTokenInfo, fragment2, null)),
                            new RefreshBrandTokenErrorHandler(fragment2)),
                    LifecycleOwnerKt.getLifecycleScope(fragment2));
        }

        return Unit.INSTANCE;
    }

}

/*
 * Success handler for exchanging a login code for a brand token. When the response has token data,
 * the token is saved under the selected brand's name. If the host is also an AddVehicleActivity, a
 * SelectVehicleFragment for that brand is added to the frContainer view. A response without data
 * changes nothing.
 */
package brandselect;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.models.AccessTokenInfo;
import app.models.Brand;
import app.ui.fragment.BaseViewModel;
import com.fenrimex.android.ui.base.BaseActivity;
import com.fenrimex.android.ui.garage.select.AddVehicleActivity;
import com.fenrimex.android.ui.garage.select.LoginCarFragment;
import com.fenrimex.android.ui.garage.select.SelectVehicleFragment;
import response.TokenBrandResponse;

import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.fenrimex.android.ui.garage.select.LoginCarFragment$requestGetExchangeCodeToToken$1", f = "LoginCarFragment.kt", l = {}, m = "invokeSuspend")
public final class LoginCarExchangeCodeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final LoginCarFragment fragment;

    public LoginCarExchangeCodeCoroutine(LoginCarFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoginCarExchangeCodeCoroutine coroutine = new LoginCarExchangeCodeCoroutine(this.fragment, continuation);
        coroutine.result = obj;
        return coroutine;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        ResultKt.throwOnFailure(result);
        // The response is the value create stored in result; the invokeSuspend parameter only
        // signals failure.
        AccessTokenInfo data = ((TokenBrandResponse) this.result).getData();
        if (data != null) {
            LoginCarFragment fragment = this.fragment;
            LoginCarFragment.Companion companion = LoginCarFragment.Companion;
            BaseViewModel baseVM = fragment.getViewModel();
            Brand brand = fragment.selectedBrand;
            String brandName = brand != null ? brand.getName() : null;
            // The brand name is the storage key; a null brand or name falls back to the empty
            // string key.
            baseVM.saveToken(brandName != null ? brandName : "", data);
            final FragmentActivity activity = fragment.getActivity();
            final AddVehicleActivity addVehicleActivity = activity instanceof AddVehicleActivity ? (AddVehicleActivity) activity : null;
            // With any other host, or none, the token is still saved but no screen is shown.
            if (addVehicleActivity != null) {
                SelectVehicleFragment.Companion companion2 = SelectVehicleFragment.Companion;
                final Brand brand2 = fragment.selectedBrand;
                Objects.requireNonNull(companion2);
                SelectVehicleFragment selectVehicleFragment = new SelectVehicleFragment();
                Bundle bundle = new Bundle();
                // The brand reaches the new fragment under the "brand_selected" key; a null brand
                // is put as null.
                bundle.putParcelable("brand_selected", brand2);
                selectVehicleFragment.setArguments(bundle);

                // The third argument is addFragment's default (no back stack).
                addVehicleActivity.addFragment(com.fenrimex.android.R.id.frContainer
                        ,selectVehicleFragment
                        ,false
                        ,ToolbarInitializerKt.getToolbarInitializer());
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object o1, Object p2) {
        // Each invoke builds its own copy via create, with the response in result, and then runs
        // that copy.
        return ((LoginCarExchangeCodeCoroutine)(Object) create(o1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }


}

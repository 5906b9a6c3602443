/*
 * Success handler for renewing a brand token. It copies the new access and refresh tokens and
 * their expirations from the response into the AccessTokenInfo it was built with. It then saves
 * that object under the selected brand's name and moves the fragment to the vehicle screen. The
 * token object is changed in place, so any holder of the same instance sees the new values.
 */
package brandselect;

import app.models.AccessTokenInfo;
import app.models.Brand;
import app.ui.fragment.BaseViewModel;
import com.fenrimex.android.ui.garage.select.SelectBrandFragment;
import response.TokenBrandResponse;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.fenrimex.android.ui.garage.select.SelectBrandFragment$requestRefreshBrandToken$1$1$1", f = "SelectBrandFragment.kt", l = {}, m = "invokeSuspend")
public final class RefreshBrandTokenCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final SelectBrandFragment fragment;
    public final AccessTokenInfo token;

    public RefreshBrandTokenCoroutine(AccessTokenInfo accessTokenInfo
            ,SelectBrandFragment selectBrandFragment
            ,Continuation<? super RefreshBrandTokenCoroutine> continuation) {

        super(2,(Continuation) continuation);
        this.token = accessTokenInfo;
        this.fragment = selectBrandFragment;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        // The copy keeps the same token and fragment; only result differs per run.
        RefreshBrandTokenCoroutine coroutine = new RefreshBrandTokenCoroutine(this.token, this.fragment, (Continuation) continuation);
        coroutine.result = obj;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        ResultKt.throwOnFailure(result);
        // The response arrives through result, which create sets; the parameter only carries a
        // failure.
        TokenBrandResponse response = (TokenBrandResponse) this.result;
        AccessTokenInfo accessTokenInfo = this.token;
        AccessTokenInfo data = response.getData();
        // If the response has no data, each of the four fields is set to null rather than left as
        // it was.
        accessTokenInfo.setAccessToken(data != null ? data.getAccessToken() : null);
        AccessTokenInfo accessTokenInfo2 = this.token;
        AccessTokenInfo data2 = response.getData();
        accessTokenInfo2.setRefreshToken(data2 != null ? data2.getRefreshToken() : null);
        AccessTokenInfo accessTokenInfo3 = this.token;
        AccessTokenInfo data3 = response.getData();
        accessTokenInfo3.setExpiration(data3 != null ? data3.getExpiration() : null);
        AccessTokenInfo accessTokenInfo4 = this.token;
        AccessTokenInfo data4 = response.getData();
        accessTokenInfo4.setRefreshExpiration(data4 != null ? data4.getRefreshExpiration() : null);
        SelectBrandFragment fragment = this.fragment;
        SelectBrandFragment.Companion companion = SelectBrandFragment.Companion;
        BaseViewModel baseVM = fragment.getViewModel();
        Brand brand = this.fragment.selectedBrand;
        String brandName = brand != null ? brand.getName() : null;
        // A null brand or name saves under the empty string key.
        baseVM.saveToken(brandName != null ? brandName : "", this.token);
        // Navigation follows the save, so the vehicle screen starts only after the renewed token
        // is stored.
        this.fragment.navigateToVehicleScreen();
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((RefreshBrandTokenCoroutine)(Object) create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

}

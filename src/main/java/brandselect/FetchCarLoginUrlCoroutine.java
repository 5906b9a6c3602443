/*
 * Success handler for the brand login-URL request. It stores the response's live URL on the
 * fragment's selected brand, then moves the fragment to the car login step. Each call to invoke
 * builds a fresh instance through create, which puts the response in the result field before
 * invokeSuspend reads it.
 */
package brandselect;

import app.models.Brand;
import com.fenrimex.android.ui.garage.select.SelectBrandFragment;
import response.LoginUrlResponse;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.fenrimex.android.ui.garage.select.SelectBrandFragment$requestFetchCarLoginUrl$1", f = "SelectBrandFragment.kt", l = {}, m = "invokeSuspend")
public final class FetchCarLoginUrlCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final SelectBrandFragment fragment;

    public FetchCarLoginUrlCoroutine(SelectBrandFragment fragment, Continuation<? super FetchCarLoginUrlCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        FetchCarLoginUrlCoroutine coroutine = new FetchCarLoginUrlCoroutine(this.fragment, (Continuation) continuation);
        coroutine.result = obj;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        ResultKt.throwOnFailure(result);
        // The response comes from the result field set in create. The invokeSuspend parameter is
        // only checked for a failure.
        LoginUrlResponse response = (LoginUrlResponse) this.result;

        Brand brand = this.fragment.selectedBrand;
        if (brand != null) {
            brand.setLoginUrl(response.getLive());
        }

        // Navigation runs even when selectedBrand is null, in which case no login URL was stored.
        this.fragment.navigateToLoginCar();
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Example: invoke(response, cont) creates a copy with result = response, then runs it with
        // Unit as the resumed value.
        return ((FetchCarLoginUrlCoroutine)(Object) create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

}

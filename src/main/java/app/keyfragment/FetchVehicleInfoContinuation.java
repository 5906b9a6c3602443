/*
 * Suspend step run when a vehicle-info request succeeds. It takes the emitted BaseRemoteResponse,
 * pulls its data and passes it to the fragment's view model through setVehicleInfo.
 * FetchVehicleInfoCallback then runs as the completion callback. Each invoke creates a fresh
 * instance that holds the response before running the body.
 */
package app.keyfragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.models.VehicleInfo;
import response.BaseRemoteResponse;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(
        f = "KeyFragment.kt",
        c = "com.fenrimex.android.ui.key.KeyFragment$requestFetchVehicleInfo$1$1",
        l = {},
        m = "invokeSuspend")
public final class FetchVehicleInfoContinuation extends SuspendLambda implements Function2<BaseRemoteResponse<VehicleInfo>, Continuation<? super Unit>, Object> {
    // Holds the response given to create; invokeSuspend reads it instead of its own argument.
    public Object result;
    public final KeyFragment fragment;

    public FetchVehicleInfoContinuation(KeyFragment keyFragment, Continuation<? super FetchVehicleInfoContinuation> awaiter) {
        super(2, (Continuation) awaiter);
        this.fragment = keyFragment;
    }

    @Override
    @Nullable
    public Object invoke(BaseRemoteResponse<VehicleInfo> baseResp, Continuation<? super Unit> continuation) {
        // Goes through create so every emission runs on its own instance with its own stored
        // response.
        return ((FetchVehicleInfoContinuation) (Object) create(baseResp, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public Continuation<Unit> create(@Nullable Object object, @NotNull Continuation<?> cont) {
        // Copies the fragment and stores the new argument; the instance invoke is called on acts
        // only as a template.
        FetchVehicleInfoContinuation request = new FetchVehicleInfoContinuation(fragment, (Continuation) cont);
        request.result = object;
        return (Continuation<Unit>) (Continuation) request;
    }

    @Override
    @Nullable
    public Object invokeSuspend(@NotNull Object object) {
        CoroutineSingletons id = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so a failed result never reaches
        // the view model.
        ResultKt.throwOnFailure(object);

        BaseRemoteResponse<VehicleInfo> baseRemoteResponse = (BaseRemoteResponse<VehicleInfo>) result;
        KeyFragment.Companion companion = KeyFragment.Companion;
        VehicleInfo vehicleInfo = baseRemoteResponse.getData();
        // getData may be null; the value is passed on unchecked and the view model handles it.
        fragment.getViewModel().setVehicleInfo(vehicleInfo, FetchVehicleInfoCallback.INSTANCE);

        return Unit.INSTANCE;
    }
}

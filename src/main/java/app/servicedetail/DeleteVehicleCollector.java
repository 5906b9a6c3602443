/*
 * Suspend lambda that runs after a vehicle deletion response arrives. It marks the shared vehicle
 * service live data as loaded, then dispatches a back press through the host activity, which
 * reaches whichever back callbacks are enabled there. If BackPressFinishCallback is registered,
 * that dispatch finishes the activity. invoke always goes through create, so each delivered
 * ResponseBody runs on a fresh instance bound to the same fragment.
 */
package app.servicedetail;

import androidx.activity.ComponentActivity;

import androidx.activity.OnBackPressedDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.fenrimex.android.ui.service.detail.ServiceDetailFragment;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import vehicle.service.LoadVehicleServiceLiveData;

/* compiled from: ServiceDetailFragment.kt */
@DebugMetadata(c = "com.fenrimex.android.ui.service.detail.ServiceDetailFragment$requestDeleteVehicle$1$1", f = "ServiceDetailFragment.kt", l = {}, m = "invokeSuspend")
public final class DeleteVehicleCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ServiceDetailFragment fragment;

    public DeleteVehicleCollector(ServiceDetailFragment serviceDetailFragment, Continuation<? super DeleteVehicleCollector> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = serviceDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A non-null argument that is not a ResponseBody fails this cast with ClassCastException;
        // otherwise the body is passed on, but create ignores it.
        return ((DeleteVehicleCollector) (Object) create((ResponseBody) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        // The first argument is not stored, so invokeSuspend never sees the response body.
        return (Continuation<Unit>) (Continuation) new DeleteVehicleCollector(this.fragment, (Continuation) continuation);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This only rethrows for a failure result; invoke passes Unit, so the normal path goes on.
        ResultKt.throwOnFailure(obj);
        // The loaded state is set before the back dispatch, so it is set even when the activity is
        // null and no navigation happens.
        LoadVehicleServiceLiveData.Companion.getInstance().setLoaded();
        ComponentActivity activity = this.fragment.getActivity();
        // A detached fragment returns no activity; then nothing is dispatched and the coroutine
        // still completes with Unit.
        if (activity != null) {
            OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
            if (onBackPressedDispatcher != null) {
                onBackPressedDispatcher.onBackPressed();
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Suspend lambda for the error branch of the vehicle edit flow. create stores the emitted ApiError
 * in value, and invokeSuspend reads the error's message and completes with Unit. It holds no
 * fragment reference, so it changes no screen state. Each emission runs on a fresh instance made
 * by create.
 */
package app.servicedetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.api.ApiError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.ResultKt;

/* compiled from: ServiceDetailFragment.kt */
@DebugMetadata(c = "com.fenrimex.android.ui.service.detail.ServiceDetailFragment$eventDoneEditVehicle$1$2", f = "ServiceDetailFragment.kt", l = {}, m = "invokeSuspend")
public final class ErrorMessageCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    // Set by create and cast to ApiError in invokeSuspend, so by then it must be a non-null
    // ApiError or that call throws.
    public Object value;

    public ErrorMessageCollector(Continuation<? super ErrorMessageCollector> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A non-null argument that is not an ApiError fails with ClassCastException here, before
        // create runs.
        return ((ErrorMessageCollector) (Object) create((ApiError) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        ErrorMessageCollector errorMessageCollector = new ErrorMessageCollector((Continuation) continuation);
        errorMessageCollector.value = obj;
        return (Continuation<Unit>) (Continuation) errorMessageCollector;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This only rethrows for a failure result; invoke always passes Unit.
        ResultKt.throwOnFailure(obj);
        ((ApiError) this.value).getMessage();
        return Unit.INSTANCE;
    }
}

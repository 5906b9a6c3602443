/*
 * Suspend lambda that takes a vehicle-by-id response after an edit and pushes its data into the
 * fragment. create stores the response in value, then invokeSuspend copies the response data into
 * fragment.vehicle and calls bindVehicleInfo. invoke always chains create and invokeSuspend, so
 * each emitted response runs on a new instance. A null response clears the fragment's vehicle
 * instead of keeping the previous one.
 */
package app.servicedetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.fenrimex.android.ui.service.detail.ServiceDetailFragment;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import response.VehicleByIdResponse;
import kotlin.ResultKt;

/* compiled from: ServiceDetailFragment.kt */
@DebugMetadata(c = "com.fenrimex.android.ui.service.detail.ServiceDetailFragment$eventDoneEditVehicle$1$1", f = "ServiceDetailFragment.kt", l = {}, m = "invokeSuspend")
public final class EditVehicleResultCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    // Holds the emitted response between create and invokeSuspend; it may be null.
    public Object value;

    public final ServiceDetailFragment fragment;

    public EditVehicleResultCollector(ServiceDetailFragment serviceDetailFragment, Continuation<? super EditVehicleResultCollector> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = serviceDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((EditVehicleResultCollector) (Object) create((VehicleByIdResponse) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        EditVehicleResultCollector editVehicleResultCollector = new EditVehicleResultCollector(this.fragment, (Continuation<? super EditVehicleResultCollector>) continuation);
        // Stored here because invokeSuspend receives only Unit and must read the response from
        // this field.
        editVehicleResultCollector.value = obj;
        return (Continuation<Unit>) (Continuation) editVehicleResultCollector;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        VehicleByIdResponse vehicleByIdResponse = (VehicleByIdResponse) this.value;
        // The field is set before bindVehicleInfo is called, so the binding runs after vehicle
        // holds the new data, or null when the response was null.
        this.fragment.vehicle = vehicleByIdResponse != null ? vehicleByIdResponse.getData() : null;
        this.fragment.bindVehicleInfo();
        return Unit.INSTANCE;
    }
}

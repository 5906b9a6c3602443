/*
 * Success handler for the vehicle-info request started by RequestFetchVehicleInfoAction. It logs a
 * successful garage creation, clears the view model's vehicle data, then hands the response's
 * VehicleInfo to setVehicleInfo. The callback passed there does the follow-up steps: counting a
 * new car, marking the selection, recording the last added vehicle id and closing the screen.
 * Where the screen goes depends on whether the hosting AddVehicleActivity was opened from the VIN
 * check.
 */
package brandselect;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import analytics.model.AnalyticsEvent;
import analytics.model.AnalyticsTracker;
import app.extensions.ActivityExKt;
import app.models.Vehicle;
import app.models.VehicleInfo;
import com.fenrimex.android.ui.garage.AddVehicleFragment;
import com.fenrimex.android.ui.garage.GarageActivity;
import com.fenrimex.android.ui.garage.SelectedVehicleLiveData;
import com.fenrimex.android.ui.garage.select.AddVehicleActivity;
import com.fenrimex.android.ui.garage.select.SelectVehicleFragment;
import response.BaseRemoteResponse;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.fenrimex.android.ui.garage.select.SelectVehicleFragment$requestFetchVehicleInfo$1$1", f = "SelectVehicleFragment.kt", l = {}, m = "invokeSuspend")
public final class FetchVehicleInfoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final SelectVehicleFragment fragment;

    public FetchVehicleInfoCoroutine(SelectVehicleFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FetchVehicleInfoCoroutine coroutine = new FetchVehicleInfoCoroutine(this.fragment, continuation);
        coroutine.result = obj;
        return coroutine;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        ResultKt.throwOnFailure(result);
        // As in the other handlers, the response is the value create stored in result; the
        // parameter only carries a possible failure.
        BaseRemoteResponse response = (BaseRemoteResponse) this.result;
        AnalyticsTracker tracker = this.fragment.getTrackingHelper();
        if (tracker != null) {
            String make;
            String value = AnalyticsEvent.SUCCESS.getValue();
            Vehicle car = this.fragment.car;
            // A missing car or make logs an empty string; for example, car == null gives
            // logGarageCreate(SUCCESS value, "").
            if (car == null || (make = car.getMake()) == null) {
                make = "";
            }
            tracker.logGarageCreate(value, make);
        }
        SelectVehicleFragment fragment = this.fragment;
        fragment.getVehicleViewModel().clearVehicleData();

        // The callback reads getActivity() when it runs, not when it is built. So it sees the
        // fragment's activity at that later moment, which may be null if the fragment has been
        // detached.
        final SelectVehicleFragment fragment2 = this.fragment;
        fragment.getVehicleViewModel().setVehicleInfo((VehicleInfo) response.getData(), new Function1<Boolean, Unit>() {

            @Override
            public final Unit invoke(Boolean p1) {
                boolean isAddedVehicle = ((Boolean)p1).booleanValue();
                // Runs after loading completes; a car new to the garage counts toward the vehicle limit.
                if (isAddedVehicle) {
                    CarLimitIndexKt.countAddedVehicle(fragment2.getVehicleViewModel());
                }
                SelectedVehicleLiveData.Companion.getInstance().select();
                VehicleInfo addedInfo = (VehicleInfo) response.getData();
                Vehicle added = addedInfo != null ? addedInfo.getInfo() : null;
                // This is a static field, so the id outlives this fragment. It becomes null when
                // the response has no data or no vehicle.
                AddVehicleFragment.LAST_ADDED_VEHICLE_ID = added != null ? added.getId() : null;
                FragmentActivity fa = fragment2.getActivity();
                AddVehicleActivity addVehicleActivityAdden = fa instanceof AddVehicleActivity ? (AddVehicleActivity)fa : null;
                // True only when the host is an AddVehicleActivity whose openFromCheckVin flag is
                // set; any other host, or none, takes the else branch.
                boolean isOpenFromCheckVin = addVehicleActivityAdden != null && addVehicleActivityAdden.openFromCheckVin;
                Activity activity = fragment2.getActivity();
                // From the VIN check, the user is sent on to GarageActivity and the add-vehicle
                // activity is finished; no result is set on this path.
                if (isOpenFromCheckVin) {
                    if (activity instanceof AddVehicleActivity) {
                        AddVehicleActivity avactivity = (AddVehicleActivity)activity;
                        ActivityExKt.startActivity(avactivity, GarageActivity.class);
                        avactivity.finish();
                    }
                } else {
                    // If the fragment has no activity, neither the result nor finish runs.
                    if (activity != null) {
                        // RESULT_OK tells the caller a vehicle was chosen.
                        activity.setResult(Activity.RESULT_OK);
                    }
                    Activity activity1 = fragment2.getActivity();
                    if (activity1 != null) {
                        activity1.finish();
                    }

                }
                return Unit.INSTANCE;
            }
        });
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((FetchVehicleInfoCoroutine)(Object) create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

}

/*
 * Stateless one-argument callback. Ignoring its Boolean, it tells the shared
 * SelectedVehicleLiveData instance to select().
 */
package app.keyfragment;

import com.fenrimex.android.ui.garage.SelectedVehicleLiveData;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FetchVehicleInfoCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public FetchVehicleInfoCallback() {
        super(1);
    }

    /**
     * A single shared instance is reused, since the callback holds no state.
     */
    public static final FetchVehicleInfoCallback INSTANCE = new FetchVehicleInfoCallback();

    @Override
    public final Unit invoke(Boolean ok) {
        SelectedVehicleLiveData.Companion companion = SelectedVehicleLiveData.Companion;
        SelectedVehicleLiveData liveData = companion.getInstance();
        liveData.select();

        return Unit.INSTANCE;
    }
}

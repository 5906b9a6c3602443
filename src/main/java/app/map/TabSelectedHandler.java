/*
 * Handles a tab selection by numeric id: shows the progress indicator, then builds a
 * RoadsideAssistantDialog for id 1 or an ItemDirectionFragment for any other id, and hands it to
 * MapFragment.replaceFragment. The direction screen gets the selected vehicle's id in its
 * arguments under "vehicle_id".
 */
package app.map;

import android.os.Bundle;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

import app.models.Vehicle;

import roadside.RoadsideAssistantDialog;

public final class TabSelectedHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final MapFragment this$0;

    public TabSelectedHandler(final MapFragment fragment) {
        super(1);
        this.this$0 = fragment;
    }

    @Override
    public final Unit invoke(Object value) {
        // The argument must be a Number; it is compared after intValue, so 1.0 also selects the
        // dialog.
        int menuId = ((Number) value).intValue();
        MapFragment.Companion mapCompanion = MapFragment.Companion;
        this.this$0.getBinding().progressIndicator.show();
        MapFragment target;
        Fragment fragment;
        if (menuId == 1) {
            target = this.this$0;
            RoadsideAssistantDialog.Companion dialogCompanion = RoadsideAssistantDialog.Companion;
            fragment = new RoadsideAssistantDialog();
        } else {
            target = this.this$0;
            ItemDirectionFragment.Companion directionCompanion = ItemDirectionFragment.Companion;
            Vehicle selectedVehicle = target.getViewModel().getSelectedVehicle();
            // With no selected vehicle, null is stored under "vehicle_id".
            String vehicleId = selectedVehicle != null ? selectedVehicle.getId() : null;
            Objects.requireNonNull(directionCompanion);
            fragment = new ItemDirectionFragment();
            Bundle args = new Bundle();
            args.putString("vehicle_id", vehicleId);
            fragment.setArguments(args);
        }

        MapFragment.replaceFragment(target, fragment);
        return Unit.INSTANCE;
    }
}

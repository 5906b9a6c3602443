/*
 * Acts as a Kotlin function reference to the history fragment's record-click method. Given a list
 * position, it takes the record at that index from the fragment's records, packs it with the
 * fragment's vehicle into arguments, and shows a new EventSheetFragment through the fragment's
 * child fragment manager.
 */
package app.screens;

import android.os.Bundle;

import app.models.ServiceRecord;
import app.models.VehicleService;

import com.fenrimex.android.ui.service.history.ServiceRecordHistoryFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import servicecreate.EventSheetFragment;

/**
 * Opens an {@link EventSheetFragment} for the service record at the clicked position.
 */
public final class ServiceRecordClickHandler
        extends FunctionReferenceImpl implements Function1 {

    /**
     * Arity 1 with the history fragment bound as receiver; the strings name its
     * eventItemServiceRecordClicked(int) method.
     */
    public ServiceRecordClickHandler(Object receiver) {
        super(1, receiver, ServiceRecordHistoryFragment.class,
                "eventItemServiceRecordClicked", "eventItemServiceRecordClicked(I)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        int position = ((Number) o).intValue();
        ServiceRecordHistoryFragment fragment =
                (ServiceRecordHistoryFragment) getBoundReceiver();
        ServiceRecord serviceRecord =
                (ServiceRecord) fragment.records.get(position);
        VehicleService vehicle =
                fragment.vehicle;
        final EventSheetFragment eventSheet = new EventSheetFragment();
        Bundle args = new Bundle();
        args.putParcelable("service_reminder", serviceRecord);
        args.putParcelable("vehicle", vehicle);
        eventSheet.setArguments(args);
        eventSheet.show(fragment.getChildFragmentManager(),
                EventSheetFragment.class.getSimpleName());
        // Returns Unit because the Kotlin function type must yield a value.
        return Unit.INSTANCE;
    }
}

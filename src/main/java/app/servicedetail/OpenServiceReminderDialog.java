/*
 * A one-argument Kotlin function, written in Java, that opens the event sheet for an existing
 * service record. It reads the record list and the vehicle from the detail fragment when called,
 * so it sees their current values, not those present when it was created.
 */
package app.servicedetail;

import android.os.Bundle;

import app.models.ServiceRecord;
import app.models.VehicleService;

import com.fenrimex.android.ui.service.detail.ServiceDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import servicecreate.EventSheetFragment;

/**
 * Opens the reminder sheet for the service record at the tapped index together with the current
 * vehicle.
 */
public final class OpenServiceReminderDialog extends Lambda<Unit> implements Function1<Object, Unit> {

    /**
     * Public so Kotlin code on the detail screen can reach the fragment it was built with.
     */
    public final ServiceDetailFragment fragment;

    public OpenServiceReminderDialog(ServiceDetailFragment serviceDetailFragment) {
        // super(1) gives the lambda an arity of 1, which matches Function1.
        super(1);
        this.fragment = serviceDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object obj) {
        // The argument must be a Number, or a ClassCastException is thrown. A non-int Number is
        // truncated by intValue.
        int intValue = ((Number) obj).intValue();
        // The index must lie within serviceRecords, or the list lookup throws.
        ServiceRecord serviceRecord = this.fragment.serviceRecords.get(intValue);
        VehicleService vehicle2 = this.fragment.vehicle;
        EventSheetFragment eventSheetFragment = new EventSheetFragment();
        Bundle bundle = new Bundle();
        // The sheet gets the record under service_reminder, so it opens for that existing record.
        bundle.putParcelable("service_reminder", serviceRecord);
        // The vehicle may still be null if it was not loaded; it is passed as is.
        bundle.putParcelable("vehicle", vehicle2);
        eventSheetFragment.setArguments(bundle);
        // Shown on the detail fragment's child manager, so the sheet is tied to that fragment.
        eventSheetFragment.show(this.fragment.getChildFragmentManager(), EventSheetFragment.class.getSimpleName());
        // Returns Unit because Kotlin callers of Function1 expect a value.
        return Unit.INSTANCE;
    }
}

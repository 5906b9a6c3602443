/*
 * Click handler that takes a list position and looks up the matching service record in the
 * fragment. It then opens ServiceRecordEditDialog as a child dialog, passing the record, its
 * service type and the fragment's current vehicle in the argument bundle.
 */
package app.servicedetail;

import android.os.Bundle;

import app.models.ServiceRecord;
import app.models.VehicleService;

import com.fenrimex.android.ui.service.detail.ServiceDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import dorribex.ServiceRecordEditDialog;

public final class OpenServiceRecordDialog extends Lambda<Unit> implements Function1<Object, Unit> {

    public final ServiceDetailFragment fragment;

    public OpenServiceRecordDialog(ServiceDetailFragment serviceDetailFragment) {
        super(1);
        this.fragment = serviceDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object obj) {
        // The argument must be a Number index into serviceRecords; for example, 2 opens the third
        // record, and an out-of-range index makes get throw.
        int intValue = ((Number) obj).intValue();
        ServiceRecord serviceRecord = this.fragment.serviceRecords.get(intValue);
        String service_type = serviceRecord.getServiceType();
        // This is null if no vehicle is loaded; the bundle then holds null under vehicle.
        VehicleService vehicle2 = this.fragment.vehicle;
        ServiceRecordEditDialog serviceRecordEditDialog = new ServiceRecordEditDialog();
        Bundle bundle = new Bundle();
        bundle.putString("service_type", service_type);
        bundle.putParcelable("vehicle", vehicle2);
        bundle.putParcelable("service_record", serviceRecord);
        serviceRecordEditDialog.setArguments(bundle);
        // The child fragment manager ties the dialog to this fragment, and the class's simple name
        // is the tag.
        serviceRecordEditDialog.show(this.fragment.getChildFragmentManager(), ServiceRecordEditDialog.class.getSimpleName());
        return Unit.INSTANCE;
    }
}

package app.servicedetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Opens the image picker for any image type; the boolean argument is read but ignored.
 */
public final class PickImageAction extends Lambda<Unit> implements Function1<Object, Unit> {

    public final ServiceRecordCreateFragment fragment;

    public PickImageAction(ServiceRecordCreateFragment serviceRecordCreateFragment) {
        super(1);
        this.fragment = serviceRecordCreateFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        this.fragment.imagePicker.launch("image/*");
        return Unit.INSTANCE;
    }
}

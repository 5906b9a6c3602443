package app.servicedetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lambdas.Lambda;

/**
 * Opens the image picker for any image type; the boolean argument is read but ignored.
 */
public final class PickImageAction extends Lambda implements Function1 {

    public final ServiceRecordCreateFragment fragment;

    public PickImageAction(ServiceRecordCreateFragment serviceRecordCreateFragment) {
        super(1);
        this.fragment = serviceRecordCreateFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        this.fragment.imagePicker.launch("image/*");
        return Unit.INSTANCE;
    }
}

/*
 * Removes the attachment at a given position from the create fragment's list, tells the photo list
 * adapter about that single removal, and re-runs the save button check.
 */
package app.servicedetail;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class RecordRemovedHandler extends Lambda<Unit> implements Function1<Object, Unit> {

    public final ServiceRecordCreateFragment fragment;

    public RecordRemovedHandler(ServiceRecordCreateFragment serviceRecordCreateFragment) {
        super(1);
        this.fragment = serviceRecordCreateFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        // The list is changed before the adapter is notified, so the adapter's count matches the
        // data. For example, removing index 1 of three items leaves two and removes slot 1 from
        // the view.
        this.fragment.attachments.remove(intValue);
        RecyclerView.Adapter<?> adapter = this.fragment.getBinding().recyclerViewPhotos.getAdapter();
        // If no adapter is set on the photo list, the removal still happens, with no view update.
        if (adapter != null) {
            adapter.notifyItemRemoved(intValue);
        }
        ServiceRecordCreateFragment.updateSaveButtonState(this.fragment);
        return Unit.INSTANCE;
    }
}

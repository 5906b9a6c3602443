/*
 * Suspend lambda that runs when a multi-file upload response arrives. It appends the uploaded
 * attachments to a list captured at creation, then asks the create fragment to save the record
 * with that list. create copies the list reference and the fragment into a new instance and stores
 * the response in value, so invokeSuspend, which receives only Unit, can read it.
 */
package app.servicedetail;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.models.Attachment;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import response.UploadMultiResponse;
import kotlin.ResultKt;

/* compiled from: ServiceRecordCreateFragment.kt */
@DebugMetadata(c = "com.fenrimex.android.ui.service.detail.ServiceRecordCreateFragment$uploads$3", f = "ServiceRecordCreateFragment.kt", l = {}, m = "invokeSuspend")
public final class UploadsLoadCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    // Holds the emitted upload response until invokeSuspend reads it; it may be null.
    public Object value;

    // Shared by reference, so each run appends to the caller's list; two responses would add both
    // batches to it.
    public final ArrayList<Attachment> attachments;

    public final ServiceRecordCreateFragment fragment;

    public UploadsLoadCollector(ArrayList<Attachment> arrayList, ServiceRecordCreateFragment serviceRecordCreateFragment, Continuation<? super UploadsLoadCollector> continuation) {
        super(2, (Continuation) continuation);
        this.attachments = arrayList;
        this.fragment = serviceRecordCreateFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((UploadsLoadCollector) (Object) create((UploadMultiResponse) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> continuation) {
        UploadsLoadCollector uploadsLoadCollector = new UploadsLoadCollector(this.attachments, this.fragment, (Continuation<? super UploadsLoadCollector>) continuation);
        uploadsLoadCollector.value = obj;
        return (Continuation<Unit>) (Continuation) uploadsLoadCollector;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        // The suspended marker is never returned, so this body finishes in one step.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        UploadMultiResponse uploadMultiResponse = (UploadMultiResponse) this.value;
        ArrayList<Attachment> arrayList = this.attachments;
        List<Attachment> data = uploadMultiResponse != null ? uploadMultiResponse.getData() : null;
        // A null response or null data becomes an empty list, so the record is still saved with
        // only the attachments already in the list.
        if (data == null) {
            data = new ArrayList<>();
        }
        arrayList.addAll(data);
        // Saving happens after the merge, so saveRecord gets the existing attachments followed by
        // the new uploads; for example, 2 existing plus 3 uploaded gives 5.
        this.fragment.saveRecord(this.attachments);
        return Unit.INSTANCE;
    }
}

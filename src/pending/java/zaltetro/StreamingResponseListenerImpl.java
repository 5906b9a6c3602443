/*
 * Turns binder callbacks into calls on the owner's sink: a status becomes a StatusInfo with its
 * code and message, and a file descriptor becomes an input stream.
 */
package zaltetro;

import adrequest.ResponseStatus;
import adrequest.StatusInfo;
import android.os.ParcelFileDescriptor;

/**
 * Passes streamed responses and statuses on to the owner's sink.
 */
public final class StreamingResponseListenerImpl extends StreamingResponseListenerStub {


    /**
     * The owner.
     */
    public final StreamingResponseHandle owner;

    public StreamingResponseListenerImpl(StreamingResponseHandle owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdRequest(ResponseStatus adRequest) {
        this.owner.sink.deliverStatus(new StatusInfo(adRequest.code, adRequest.message));
    }

    @Override
    public final void onStreamReceived(ParcelFileDescriptor readablePfd) {
        // AutoCloseInputStream closes the descriptor when the stream is closed, so closing is left
        // to whoever holds the stream.
        ParcelFileDescriptor.AutoCloseInputStream inputStream = new ParcelFileDescriptor.AutoCloseInputStream(readablePfd);
        this.owner.sink.deliverStream(inputStream);
    }
}

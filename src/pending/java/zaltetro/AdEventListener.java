/*
 * Receives a transfer's lifecycle events: initialization, start, bytes transferred and end, each
 * with a network flag.
 */
package zaltetro;

public interface AdEventListener {
    void onTransferInitialized(DataSpec dataSpec, boolean isNetwork);

    void onBytesTransferred(DataSpec dataSpec, boolean isNetwork, int byteCount);

    void onTransferStarted(DataSource dataSource, DataSpec dataSpec, boolean isNetwork);

    void onTransferEnded();
}

/*
 * Runs a watchdog thread that starts itself on construction and waits up to the timeout on a
 * one-count latch. If the latch is not released in time or the wait is interrupted, it calls b()
 * on the client, provided it is still reachable through the weak reference, and records this in
 * mTimeoutThreadActive.
 */
package adid.fetch;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AdIdTimeoutThread extends Thread {
    /**
     * Weak so the watchdog does not keep the client alive; a collected client is simply skipped.
     */
    public final WeakReference<AdvertisingIdClient> mAdvertisingIdClient;
    public final long mTimeoutMillis;
    public final CountDownLatch mCountDownLatch;
    public boolean mTimeoutThreadActive;

    public AdIdTimeoutThread(AdvertisingIdClient client, long timeoutMillis) {
        this.mAdvertisingIdClient = new WeakReference<>(client);
        this.mTimeoutMillis = timeoutMillis;
        this.mCountDownLatch = new CountDownLatch(1);
        this.mTimeoutThreadActive = false;
        this.start();
    }

    // Releases the client when the latch is not counted down in time or the wait is interrupted.
    @Override
    public final void run() {
        try {
            if (!this.mCountDownLatch.await(this.mTimeoutMillis, TimeUnit.MILLISECONDS)) {
                AdvertisingIdClient client = this.mAdvertisingIdClient.get();
                if (client != null) {
                    client.b();
                    this.mTimeoutThreadActive = true;
                }
            }

        } catch (InterruptedException e) {
            AdvertisingIdClient client = this.mAdvertisingIdClient.get();
            if (client != null) {
                client.b();
                this.mTimeoutThreadActive = true;
            }

        }
    }
}

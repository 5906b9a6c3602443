/*
 * Forwards every broadcast it receives to the listener's onConfigChanged and ignores both context
 * and intent, so only how the receiver is registered decides which broadcasts reach it.
 */
package zaltetro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ConfigChangeReceiver extends BroadcastReceiver {
    public final ConfigListener callback;

    public ConfigChangeReceiver(ConfigListener model) {
        this.callback = model;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.callback.onConfigChanged();
    }
}

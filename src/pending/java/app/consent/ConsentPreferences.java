/*
 * Works out once, at construction, whether data collection is enabled. A value stored in a private
 * SharedPreferences file named from a fixed prefix plus persistenceKey comes first. Without one,
 * the app manifest meta-data under the same key is used. If neither gives a value, the default is
 * true.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import compat.CommonProvider;
import events.EventStore;

public final class ConsentPreferences {
    public boolean dataCollectionEnabled;

    public final EventStore store;

    private static final String DATA_COLLECTION_ENABLED = "firebase_data_collection_default_enabled";

    public ConsentPreferences(Context context, String persistenceKey, EventStore store) {
        Object lock = CommonProvider.LOCK;
        Context appContext = CommonProvider.ContextHelper.getApplicationContext(context);
        StringBuilder sb = new StringBuilder();
        sb.append("com.google.firebase.common.prefs:");
        sb.append(persistenceKey);
        // Mode 0 is MODE_PRIVATE; different persistenceKey values read separate preference files.
        SharedPreferences sharedPreferences = appContext.getSharedPreferences(sb.toString(), 0);

        boolean hasKey = sharedPreferences.contains(DATA_COLLECTION_ENABLED);
        boolean isEnabled;

        this.store = store;
        if (hasKey) {
            // The true default here never applies, because contains() has already confirmed the
            // key exists.
            isEnabled = sharedPreferences.getBoolean(DATA_COLLECTION_ENABLED, true);
        } else {
            boolean defaultConfigEnabled = true;
            try {
                PackageManager packageManager = appContext.getPackageManager();
                // Any missing step, such as no package manager, no meta-data bundle or no key,
                // leaves the default of true.
                if (packageManager != null) {
                    ApplicationInfo appInfo = packageManager.getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
                    if (appInfo != null && appInfo.metaData != null) {
                        if (appInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
                            defaultConfigEnabled = appInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // If the app's own package can't be resolved, collection stays enabled.
                defaultConfigEnabled = true;
            }
            isEnabled = defaultConfigEnabled;
        }
        dataCollectionEnabled = isEnabled;
    }
}

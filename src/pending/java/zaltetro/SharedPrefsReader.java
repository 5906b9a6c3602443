/*
 * Reads typed settings from SharedPreferences, falling back to another stored type when a key
 * holds a different one.
 */
package zaltetro;

import android.content.SharedPreferences;

public final class SharedPrefsReader implements SettingsSource {
    public final SharedPreferences preferences;

    public SharedPrefsReader(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }

    @Override // zaltetro.SettingsSource
    public final Double getDouble(String key, double defaultVal) {
        try {
            // Values pass through float, so a default of 0.1 comes back as 0.10000000149011612. A
            // value stored as a string is parsed instead, and a non-numeric string throws
            // NumberFormatException.
            return Double.valueOf((double) this.preferences.getFloat(key, (float) defaultVal));
        } catch (ClassCastException unused) {
            return Double.valueOf(this.preferences.getString(key, String.valueOf(defaultVal)));
        }
    }

    @Override // zaltetro.SettingsSource
    public final String getString(String key, String defaultVal) {
        return this.preferences.getString(key, defaultVal);
    }

    @Override // zaltetro.SettingsSource
    public final Long getLong(String key, long defaultVal) {
        try {
            return Long.valueOf(this.preferences.getLong(key, defaultVal));
        } catch (ClassCastException unused) {
            // A value stored as an int is widened. The default is cast to int first, so a default
            // of 5000000000 becomes 705032704 here.
            return Long.valueOf((long) this.preferences.getInt(key, (int) defaultVal));
        }
    }

    @Override // zaltetro.SettingsSource
    public final Boolean getBoolean(String key, boolean defaultVal) {
        try {
            return Boolean.valueOf(this.preferences.getBoolean(key, defaultVal));
        } catch (ClassCastException unused) {
            // A value stored as a string reads as true only if it equals true, ignoring case.
            return Boolean.valueOf(this.preferences.getString(key, String.valueOf(defaultVal)));
        }
    }
}

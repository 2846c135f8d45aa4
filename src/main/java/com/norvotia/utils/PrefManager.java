package com.norvotia.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences: the session (auth_token, user_id, is_client, customerId), the saved
 * location and the user's settings. One instance serves the whole process.
 */
public class PrefManager {

    private static final String PREF_NAME = "norvotia_prefs";
    private static PrefManager prefManager;
    private Context appContext;
    private SharedPreferences sharedPreferences;

    private PrefManager(Context appContext) {
        this.appContext = appContext;
        sharedPreferences = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The instance of the running application; a new one is made when the application changes.
     */
    public static synchronized PrefManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (prefManager == null || prefManager.appContext != appContext) {
            prefManager = new PrefManager(appContext);
        }
        return prefManager;
    }

    /**
     * The stored value as saved, or null when the key was never saved.
     */
    public Object getPreference(String key) {
        return sharedPreferences.getAll().get(key);
    }

    public String getPreference(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public Boolean getPreference(String key, Boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public void savePreference(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void savePreference(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean isPreferenceExists(String key) {
        return sharedPreferences.contains(key);
    }

    /**
     * Removes every preference.
     */
    public void clearPreferences() {
        sharedPreferences.edit().clear().apply();
    }
}

/*
 * Sets up app-wide services at process start. The superclass start-up runs first. Firebase Remote
 * Config then gets local force-update defaults and starts a fetch. OneSignal push is initialised
 * and the notification permission prompt is requested. The Remote Config work is asynchronous, so
 * onCreate returns before any fetched values exist.
 */
package com.melravo.bettingtips;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.onesignal.Continue;
import com.onesignal.OneSignal;
import com.onesignal.debug.LogLevel;
import com.sadfxg.fasg.App;

import java.util.HashMap;
import java.util.Map;

public class ApplicationClass extends App {
    private static final String TAG = ApplicationClass.class.getSimpleName();

    public ApplicationClass() {
        super(0);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

        final FirebaseRemoteConfig firebaseRemoteConfig =
                FirebaseRemoteConfig.getInstance();

        Map<String, Object> remoteConfigDefaults = new HashMap<>();
        // Remote Config returns these values for the three force_update keys until fetched values
        // are activated; setDefaultsAsync returns without waiting.
        remoteConfigDefaults.put("force_update_required", false);
        remoteConfigDefaults.put("force_update_current_version", "1.0.1");
        remoteConfigDefaults.put("force_update_store_url",
                "https://play.google.com/store/apps/details?id=com.melravo.bettingtips");

        firebaseRemoteConfig.setDefaultsAsync(remoteConfigDefaults);
        // The argument is the cache expiration in seconds, so values fetched less than 60 seconds
        // earlier are reused instead of hitting the backend.
        firebaseRemoteConfig.fetch(60)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "remote config is fetched.");
                            // A plain fetch only stores values; fetchAndActivate fetches again and
                            // makes them active, so readers see server values only after this
                            // completes.
                            firebaseRemoteConfig.fetchAndActivate();
                        }
                    }
                });

        // Any exception from push setup is swallowed, so app start-up carries on without
        // notifications.
        try {
            // OneSignal Init
            OneSignal.getDebug().setLogLevel(LogLevel.VERBOSE);
            OneSignal.initWithContext(getApplicationContext(), ONESIGNAL_APP_ID);

            // Shows the native Android notification permission prompt
            OneSignal.getNotifications().requestPermission( false,Continue.none());
        } catch (Exception e) {
            // Push setup failures are ignored
        }

    }
}

package com.onesignal;

import android.content.Context;

import com.onesignal.debug.LogLevel;

/**
 * Stand-in for the OneSignal push SDK (not served). It keeps what the app sets up: the app id, the
 * log level and the permission request. No push arrives here.
 */
public class OneSignal {

    private static final Debug debug = new Debug();
    private static final Notifications notifications = new Notifications();
    private static String appId;

    public static Debug getDebug() {
        return debug;
    }

    public static Notifications getNotifications() {
        return notifications;
    }

    public static void initWithContext(Context context, String oneSignalAppId) {
        appId = oneSignalAppId;
    }

    public static class Debug {
        private LogLevel logLevel = LogLevel.NONE;

        public void setLogLevel(LogLevel level) {
            logLevel = level;
        }
    }

    public static class Notifications {
        private boolean permissionRequested;

        public void requestPermission(boolean fallbackToSettings, Continue<Boolean> continuation) {
            permissionRequested = true;
        }
    }
}

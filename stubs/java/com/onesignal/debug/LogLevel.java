package com.onesignal.debug;

/** Stand-in for OneSignal's log levels (not served). */
public enum LogLevel {
    NONE, VERBOSE
}

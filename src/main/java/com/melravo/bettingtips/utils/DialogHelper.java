/*
 * Returns a new AlertDialog builder for the given context on each call; callers fill it in and
 * show it.
 */
package com.melravo.bettingtips.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds the app's alert dialogs.
 */
public class DialogHelper {

    public static AlertDialog.Builder alertBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }
}

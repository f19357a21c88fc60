/*
 * Static helpers that post work to the main thread, show simple alert dialogs, read and write
 * values in one private shared-preferences file, and report device build details. The overloads
 * that take resource ids resolve their strings and then delegate to the string overloads. Every
 * preference helper opens the same named file. The token and device-id values saved there are what
 * OkHttpUtil and DumaVPNServices read back.
 */
package com.wireguard.vpn.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

public class UiUtil {

    /**
     * Bound to the main looper when the class loads, so anything posted through it runs on the UI
     * thread whatever thread posts it.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    private UiUtil(){}

    /**
     * The runnable is always queued, even from the main thread, so it runs after the current
     * message and not inline.
     */
    public static void runOnUiThread(Runnable uiThread){
        mHandler.post(uiThread);
    }

    /**
     * The context must be able to host a dialog, such as an Activity.
     */
    public static void showConfirmationAlertDialog(Context context,
                                                   int titleStringId,
                                                   int messageStringId,
                                                   int positiveButtonTextId,
                                                   Runnable afterOKButtonRunnable)
    {
        String title = context.getString(titleStringId);
        String message = context.getString(messageStringId);
        String buttonText = context.getString(positiveButtonTextId);

        showConfirmationAlertDialog(context, title, message, buttonText, afterOKButtonRunnable);
    }

    private static void showConfirmationAlertDialog(Context context,
                                              String title,
                                              String message,
                                              String positiveButtonText,
                                              Runnable afterOKButtonRunnable)
    {
        // Cancel has no listener and only dismisses the dialog. Just the positive button runs the
        // callback.
        new AlertDialog.Builder(context).setTitle(title)
                .setMessage(message)
                .setNegativeButton("Cancel", null)
                .setPositiveButton(
                        positiveButtonText,
                        (dialog, which) -> afterOKButtonRunnable.run()
                )
                .create()
                .show();
    }

    public static void showAlertDialog(Context context,
                                       int titleStringId,
                                       int messageStringId,
                                       int positiveButtonTextId)
    {
        String title = context.getString(titleStringId);
        String message = context.getString(messageStringId);
        String buttonText = context.getString(positiveButtonTextId);

        showAlertDialog(context, title, message, buttonText);
    }

    public static void showAlertDialog(Context context,
                                       String title,
                                       String message,
                                       String positiveButtonText)
    {
        // The only button has a null listener, so pressing it just dismisses the dialog.
        new AlertDialog.Builder(context).setTitle(title)
                .setMessage(message)
                .setPositiveButton(
                        positiveButtonText,
                        null
                )
                .create()
                .show();
    }

    public static String getPreferenceString(String key, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "com.wireguard.android.activity.IMPORT_PREFERENCES", Context.MODE_PRIVATE);
        // Returns null when the key has never been saved.
        return preferences.getString(key, null);
    }

    public static void savePreferenceString(String key, String value, Context context){
        SharedPreferences preferences = context.getSharedPreferences(
                "com.wireguard.android.activity.IMPORT_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right afterwards already sees the new value.
        editor.apply();
    }

    public static boolean getBoolean(final String key, final Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "com.wireguard.android.activity.IMPORT_PREFERENCES", Context.MODE_PRIVATE);
        // An absent key reads as false, so a flag that was never saved counts as not set.
        return preferences.getBoolean(key, false);
    }

    public static void saveBoolean(String key, boolean value, Context context){
        SharedPreferences preferences = context.getSharedPreferences(
                "com.wireguard.android.activity.IMPORT_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * These values come straight from android.os.Build and describe the running device.
     */
    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }
}

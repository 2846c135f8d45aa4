package com.norvotia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.format.DateUtils;
import android.util.Patterns;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.iid.FirebaseInstanceId;
import com.norvotia.R;
import com.norvotia.activity.EnteranceActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Helpers shared by the screens: dialogs, snackbars, fragments, dates, distances and the session.
 */
public class CommonUtils {

    private static final double METERS_PER_MILE = 1609.344;
    /**
     * The last total earning shown on the earnings screen, for the dashboard.
     */
    private static String totalEarning;

    /**
     * Two digits for an hour, day or month: 9 gives "09".
     */
    public static String addZero(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * The age in whole years of someone born on that date; month is zero based.
     */
    public static String getAge(int year, int month, int day) {
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - year;
        if (today.get(Calendar.MONTH) < month
                || (today.get(Calendar.MONTH) == month && today.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return String.valueOf(age);
    }

    /**
     * The age in whole years for a date of birth as MM/dd/yyyy, or "" when it does not parse.
     */
    public static String getAgeFromDate(String dob) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).parse(dob));
            return getAge(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The date part, as "dd MMM yyyy", of a server time (ISO 8601 in UTC).
     */
    public static String getDateFromString(String serverTime) {
        return formatServerTime(serverTime, "dd MMM yyyy");
    }

    /**
     * The time of day, as "hh:mm a", of a server time (ISO 8601 in UTC).
     */
    public static String getTimeFromString(String serverTime) {
        return formatServerTime(serverTime, "hh:mm a");
    }

    /**
     * How long ago a server time (ISO 8601 in UTC) was: "just now", "5 min ago", "3 hours ago"
     * or "2 days ago".
     */
    public static String getDifferenceBetweenTime(String serverTime) {
        Date date = parseServerTime(serverTime);
        if (date == null) {
            return "";
        }
        long minutes = (System.currentTimeMillis() - date.getTime()) / DateUtils.MINUTE_IN_MILLIS;
        if (minutes < 1) {
            return "just now";
        } else if (minutes < 60) {
            return minutes + " min ago";
        } else if (minutes < 24 * 60) {
            return (minutes / 60) + (minutes < 120 ? " hour ago" : " hours ago");
        }
        long days = minutes / (24 * 60);
        return days + (days == 1 ? " day ago" : " days ago");
    }

    private static String formatServerTime(String serverTime, String pattern) {
        Date date = parseServerTime(serverTime);
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static Date parseServerTime(String serverTime) {
        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        serverFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return serverFormat.parse(serverTime);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The distance in miles between two points given in degrees.
     */
    public static double getDistance(double latitude1, double longitude1, double latitude2, double longitude2) {
        float[] results = new float[1];
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results);
        return results[0] / METERS_PER_MILE;
    }

    /**
     * A progress dialog, not yet shown; null without a context.
     */
    public static MaterialDialog getDialog(Context context) {
        if (context == null) {
            return null;
        }
        return new MaterialDialog.Builder(context)
                .content("Please wait...")
                .progress(true, 0)
                .cancelable(false)
                .build();
    }

    public static void showSnackBar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Shows the message of a finished update; OK goes back from the screen.
     */
    public static void showUpdateSuccesDialog(final Activity activity, String message) {
        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .title(activity.getString(R.string.app_name))
                .content(message)
                .positiveText(android.R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        activity.onBackPressed();
                    }
                })
                .build();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Tells the user the session has ended; OK logs out.
     */
    public static void reLoginAlert(final Activity activity) {
        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .title(activity.getString(R.string.app_name))
                .content("Your session has expired. Please log in again.")
                .positiveText(android.R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        logoutUser(activity);
                    }
                })
                .build();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Clears the saved session and settings (the device keeps "isFirstTime") and returns to the
     * launcher screen as a new task.
     */
    public static void logoutUser(Activity activity) {
        PrefManager prefManager = PrefManager.getInstance(activity);
        boolean isFirstTime = prefManager.getPreference("isFirstTime", true);
        prefManager.clearPreferences();
        prefManager.savePreference("isFirstTime", isFirstTime);
        Intent intent = new Intent(activity, EnteranceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Shows the fragment in the container. With clearBackStack the earlier steps are dropped;
     * otherwise the step joins the back stack, so Back returns to the screen before.
     */
    public static void setFragment(Fragment fragment, boolean clearBackStack, FragmentActivity activity, int container) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (clearBackStack) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(container, fragment);
        if (!clearBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    public static boolean isInternetOn(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * A new file in the pictures folder for the camera to write to.
     */
    public static Uri getOutputMediaUri() {
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Norvotia");
        directory.mkdirs();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return Uri.fromFile(new File(directory, "IMG_" + timeStamp + ".jpg"));
    }

    /**
     * The file path of a picked image: a file Uri's own path, or the media store's path of a
     * content Uri.
     */
    public static String getImagePath(Uri uri, Context context) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    public static void openMailApp(Activity activity, String email) {
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
    }

    public static void startDialer(Activity activity, String phoneNumber) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    /**
     * This device's push token, or "" while Firebase is not set up in the process.
     */
    public static String getFcmToken() {
        try {
            String token = FirebaseInstanceId.getInstance().getToken();
            return token != null ? token : "";
        } catch (IllegalStateException e) {
            return "";
        }
    }

    /**
     * This device's Android id, or "" on a device that has none.
     */
    public static String getDeviceId(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return deviceId != null ? deviceId : "";
    }

    public static String getTotalEarning() {
        return totalEarning;
    }

    public static void setTotalEarning(String totalEarning) {
        CommonUtils.totalEarning = totalEarning;
    }
}

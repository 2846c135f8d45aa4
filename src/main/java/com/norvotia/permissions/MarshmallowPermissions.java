/*
 * Wraps the support library's permission check and request calls for location, camera and storage.
 * Each check method returns true only when the permission is already granted. Each request method
 * opens the system dialog, and the user's answer arrives later in the activity's
 * onRequestPermissionsResult under the matching request code.
 */
package com.norvotia.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Checks and requests the runtime permissions the app needs. The request codes are the ones the
 * screens handle in onRequestPermissionsResult.
 */
public class MarshmallowPermissions {

    /**
     * The request codes only have to differ from each other so that the result handler can tell
     * the requests apart.
     */
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    public static final int READ_STORAGE_PERMISSION_REQUEST_CODE = 3;
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 8;

    public boolean checkAccessFineLocationPermission(Activity activity) {
        return isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public void requestAccessFineLocationPermission(Activity activity) {
        // Asks for coarse location together with fine. checkAccessFineLocationPermission tests
        // fine only, so a grant of coarse alone still reads as not granted.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
    }

    public boolean checkCameraPermission(Activity activity) {
        return isGranted(activity, Manifest.permission.CAMERA);
    }

    public void requestCameraPermission(Activity activity) {
        // Returns right away, and the result is delivered under CAMERA_PERMISSION_REQUEST_CODE.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
    }

    public boolean checkAccessReadstorePermission(Activity activity) {
        return isGranted(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Its result comes back under READ_STORAGE_PERMISSION_REQUEST_CODE.
     */
    public void requestReadStoragePermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_STORAGE_PERMISSION_REQUEST_CODE);
    }

    public boolean checkAccessWritestorePermission(Activity activity) {
        return isGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Compares against PERMISSION_GRANTED, so both a denied permission and one never asked for
     * return false.
     */
    private boolean isGranted(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}

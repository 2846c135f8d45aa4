package com.norvotia;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norvotia.activity.SignUpActivity;
import com.norvotia.client.ApiClient;
import com.norvotia.stub.Backend;
import com.norvotia.stub.StandInServer;
import com.norvotia.utils.PrefManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app's screens against the stand-in backend: it starts the
 * stand-in before any app class reads the server setting, empties it before each test, and gives
 * the steps a user takes on a screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    protected StandInServer server;
    protected Backend backend;
    protected Application application;
    protected PrefManager prefs;

    @Before
    public void startStandIn() {
        server = StandInServer.launch();
        server.reset();
        backend = server.backend;
        application = RuntimeEnvironment.getApplication();
        prefs = PrefManager.getInstance(application);
    }

    /**
     * Local broadcasts reach only the receivers of this test's screens, not those of earlier tests.
     */
    @Before
    public void forgetEarlierReceivers() throws Exception {
        java.lang.reflect.Field instance = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Logs the user in as the login screen does: a new session on the stand-in and the same
     * preferences.
     */
    protected void signIn(Backend.User user) {
        String token = UUID.randomUUID().toString();
        backend.sessions.put(token, user);
        prefs.savePreference("auth_token", token);
        prefs.savePreference("is_client", user.type);
        prefs.savePreference("user_id", user._id);
        if (user.customerId != null) {
            prefs.savePreference("customerId", user.customerId);
        }
    }

    /**
     * A companion who shows in explore near (40.0, -74.0): priced, 30 years old, free 09:00-17:00.
     */
    protected Backend.User companion(String userName, String price) {
        Backend.User escort = backend.addUser(userName, "secret123", "escort");
        escort.price = price;
        escort.dob = "01/15/" + (java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 30);
        escort.age = com.norvotia.utils.CommonUtils.getAgeFromDate(escort.dob);
        escort.category = "Dinner companion";
        escort.description = "About " + userName;
        escort.location = new Backend.Point(40.0, -74.0);
        escort.availableStartTime = 9;
        escort.availableEndTime = 17;
        return escort;
    }

    /**
     * A client signed in at (40.0, -74.0).
     */
    protected Backend.User signedInClient(String userName) {
        Backend.User client = backend.addUser(userName, "secret123", "client");
        signIn(client);
        prefs.savePreference("latitude", "40.0");
        prefs.savePreference("longitude", "-74.0");
        return client;
    }

    /**
     * A booking of the client with the companion, made on the stand-in: days from today (less than
     * 0 in the past), from start to end hour, in the given status.
     */
    protected Backend.Booking booking(Backend.User client, Backend.User escort, int days, int start, int end, int status) {
        Backend.Booking booking = new Backend.Booking();
        booking._id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        booking.bookingDate = day(days);
        booking.bookingStartTime = start;
        booking.bookingEndTime = end;
        booking.bookingStatus = status;
        booking.bookingPrice = String.valueOf(Integer.parseInt(escort.price) * (end - start));
        booking.userId = client;
        booking.escortId = escort;
        backend.bookings.add(booking);
        return booking;
    }

    /**
     * The date days from today as the app sends it, dd/MM/yyyy.
     */
    protected static String day(int days) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DATE, days);
        return new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.US).format(day.getTime());
    }

    /**
     * Fills the sign up form as a user does, all but the phone number: photo and ID proof
     * uploaded, a date of birth 18 years back, the first gender, country and category.
     */
    protected void fillSignUp(final SignUpActivity signUp, String firstName, String lastName, String userName) throws Exception {
        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        pickImage(signUp, R.id.tv_upload_pic, image("face.png"));
        type(signUp, R.id.et_first_name, firstName);
        type(signUp, R.id.et_last_name, lastName);
        type(signUp, R.id.et_user_name, userName);
        type(signUp, R.id.et_email, userName + "@example.com");
        waitFor(() -> signUp.findViewById(R.id.iv_exists).getVisibility() == View.VISIBLE);
        choose(signUp, R.id.rl_gender, 0);
        signUp.findViewById(R.id.lv_age).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pickImage(signUp, R.id.lv_id_proof, image("id.png"));
        waitFor(() -> signUp.getString(R.string.id_proof_succes_message).equals(snackbarText(signUp)));
        type(signUp, R.id.et_password, "secret123");
        type(signUp, R.id.et_confirm_password, "secret123");
        choose(signUp, R.id.rl_country, 0);
        choose(signUp, R.id.rl_looking_for, 0);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.requestFocus();
        field.setText(text);
    }

    /**
     * Picks an image from the gallery through the screen's chooser dialog.
     */
    protected static void pickImage(Activity activity, int id, File image) {
        activity.findViewById(id).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    /**
     * Chooses an item of one of the screen's list dialogs.
     */
    protected static void choose(Activity activity, int id, int index) {
        activity.findViewById(id).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.setSelectedIndex(index);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /**
     * A small image file, as a camera or gallery would give.
     */
    protected File image(String name) throws Exception {
        File file = new File(application.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The class of the activity started last, or null.
     */
    protected String latestStarted() {
        Intent intent = shadowOf(application).peekNextStartedActivity();
        return intent != null && intent.getComponent() != null ? intent.getComponent().getClassName() : null;
    }

    /**
     * The text of the snackbar shown last in the activity, or null.
     */
    protected static String snackbarText(Activity activity) {
        TextView text = findSnackbarText(activity.getWindow().getDecorView());
        return text != null ? text.getText().toString() : null;
    }

    private static TextView findSnackbarText(View view) {
        TextView found = view.getId() == android.support.design.R.id.snackbar_text ? (TextView) view : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView text = findSnackbarText(((ViewGroup) view).getChildAt(i));
            found = text != null ? text : found;
        }
        return found;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until no server call is queued or running, so every answer has reached the screen:
     * a screen that loads twice (on creation and when its tab is selected) shows the later answer.
     */
    protected static void waitForAnswers() throws Exception {
        waitFor(() -> ApiClient.okHttpClient.dispatcher().runningCallsCount() + ApiClient.okHttpClient.dispatcher().queuedCallsCount() == 0);
        idle();
    }

    /**
     * Lets the main looper run, while Retrofit's calls finish in the background, until the
     * condition holds (ten seconds at most).
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }
}

/*
 * Checks the order and messages of sign-up validation by pressing Sign up with one more field made
 * valid each time; refused presses the button and reads the snackbar. The steps follow the order
 * in which the screen checks its fields, so swapping two steps would surface a different message
 * first. The second test covers a cancelled date picker, a failed ID upload and a non-image photo,
 * then finishes a real sign-up. The third calls the age, distance and email rules of CommonUtils
 * directly.
 */
package com.norvotia.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norvotia.R;
import com.norvotia.ScreenTest;
import com.norvotia.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules sign up rests on: its validation messages, the taken user name, the 18+ date of
 * birth; and the age, distance and email rules of CommonUtils.
 */
public class OnboardingRulesTest extends ScreenTest {

    @Test
    public void signUpRefusesEachInvalidFieldWithItsMessage() throws Exception {
        // nora already exists, so typing that user name must be refused.
        backend.addUser("nora", "secret123", "client");
        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        final SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // The profile picture is the first field checked.
        refused(signUp, R.string.choose_profile_pic);
        pickImage(signUp, R.id.tv_upload_pic, image("face.png"));
        type(signUp, R.id.et_first_name, "Nova");
        type(signUp, R.id.et_last_name, "Vale");
        type(signUp, R.id.et_user_name, "nora");
        type(signUp, R.id.et_email, "nova@example");
        // waitFor holds until the user name check has answered and iv_exists is shown.
        waitFor(() -> signUp.findViewById(R.id.iv_exists).getVisibility() == View.VISIBLE);
        refused(signUp, R.string.username_already_taken_msg);
        type(signUp, R.id.et_user_name, "nova");
        type(signUp, R.id.et_email, "nova@example");
        waitFor(() -> signUp.findViewById(R.id.iv_exists).getVisibility() == View.VISIBLE);
        // nova@example has no dot after the @, so it is refused just as isValidEmail refuses it in
        // the third test.
        refused(signUp, R.string.validation_email);
        type(signUp, R.id.et_email, "nova@example.com");
        choose(signUp, R.id.rl_gender, 1);
        refused(signUp, R.string.validation_age);

        signUp.findViewById(R.id.lv_age).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar latest = Calendar.getInstance();
        // The picker's maximum date lies before today minus 18 years but within two days of it, so
        // only dates at least 18 years back can be chosen.
        latest.setTimeInMillis(picker.getDatePicker().getMaxDate());
        Calendar eighteen = Calendar.getInstance();
        eighteen.add(Calendar.YEAR, -18);
        assertTrue(latest.before(eighteen));
        latest.add(Calendar.DAY_OF_MONTH, 2);
        assertTrue(latest.after(eighteen));
        // Accepting the preselected latest date gives an age of exactly "18".
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("18", ((TextView) signUp.findViewById(R.id.tv_age)).getText().toString());

        type(signUp, R.id.et_phone_number, "5550100");
        refused(signUp, R.string.validation_id_proof);
        pickImage(signUp, R.id.lv_id_proof, image("id.png"));
        waitFor(() -> signUp.getString(R.string.id_proof_succes_message).equals(snackbarText(signUp)));
        // Seven-character secret1 is invalid, while secret123 is accepted in the next step.
        type(signUp, R.id.et_password, "secret1");
        refused(signUp, R.string.validation_invalid_password);
        type(signUp, R.id.et_password, "secret123");
        type(signUp, R.id.et_confirm_password, "secret124");
        refused(signUp, R.string.validation_password_not_match);
        type(signUp, R.id.et_confirm_password, "secret123");
        refused(signUp, R.string.validation_country);
        choose(signUp, R.id.rl_country, 0);
        choose(signUp, R.id.rl_looking_for, 0);
        refused(signUp, R.string.accept_terms_conditions);
        ((CheckBox) signUp.findViewById(R.id.checkbox)).setChecked(true);
        // Switching to escort after every client field is valid brings up the escort-only
        // looking-for check.
        signUp.findViewById(R.id.tv_escort).performClick();
        refused(signUp, R.string.validation_looking_for_escort);
        // No refusal created the account on the server.
        assertNull(backend.findUser("nova"));
    }

    /**
     * A birth date stays when the picker is opened again and cancelled; an ID proof whose upload
     * failed and a photo that is no image are refused.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void signUpSendsOnlyWhatWasChosenAndChecked() throws Exception {
        final SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        fillSignUp(signUp, "Nova", "Vale", "nova");
        type(signUp, R.id.et_phone_number, "5550100");
        ((CheckBox) signUp.findViewById(R.id.checkbox)).setChecked(true);
        signUp.findViewById(R.id.lv_age).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // 10 May 1990 is accepted first; reopening the picker and cancelling it must keep that
        // date, which the final dob check in MM/dd/yyyy form confirms.
        picker.updateDate(1990, Calendar.MAY, 10);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        signUp.findViewById(R.id.lv_age).performClick();
        ShadowDialog.getLatestDialog().cancel();

        // The forced 500 makes this ID upload fail, so sign up still refuses with
        // validation_id_proof until a second pick succeeds.
        server.failNext = fi.iki.elonen.NanoHTTPD.Response.Status.INTERNAL_ERROR;
        pickImage(signUp, R.id.lv_id_proof, image("id2.png"));
        idle();
        refused(signUp, R.string.validation_id_proof);
        pickImage(signUp, R.id.lv_id_proof, image("id2.png"));
        waitFor(() -> signUp.getString(R.string.id_proof_succes_message).equals(snackbarText(signUp)));

        // The file has a .png name but text content; NATIVE graphics mode lets Robolectric really
        // decode images, so the photo is refused by its content, not its extension.
        File notAnImage = new File(application.getCacheDir(), "notes.png");
        try (FileWriter out = new FileWriter(notAnImage)) {
            out.write("not an image");
        }
        pickImage(signUp, R.id.tv_upload_pic, notAnImage);
        refused(signUp, R.string.choose_profile_pic);
        pickImage(signUp, R.id.tv_upload_pic, image("face.png"));
        signUp.findViewById(R.id.tv_sign_up_button).performClick();
        // The sign-up goes through the server, so the test waits for the user to exist.
        waitFor(() -> backend.findUser("nova") != null);
        assertEquals("05/10/1990", backend.findUser("nova").dob);
    }

    @Test
    public void ageDistanceAndEmailRules() {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -30);
        // A birthday exactly 30 years back gives "30"; moving it one day later, so the birthday
        // has not yet come this year, gives "29".
        assertEquals("30", CommonUtils.getAgeFromDate(format.format(birthday.getTime())));
        birthday.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals("29", CommonUtils.getAgeFromDate(format.format(birthday.getTime())));
        // Text that does not parse as a date yields an empty string.
        assertEquals("", CommonUtils.getAgeFromDate("30 years"));

        // One degree of latitude comes out near 69 within 0.5, so the distance is in miles;
        // identical points give 0.
        assertEquals(69.0, CommonUtils.getDistance(40.0, -74.0, 41.0, -74.0), 0.5);
        assertEquals(0.0, CommonUtils.getDistance(40.0, -74.0, 40.0, -74.0), 0.001);

        assertTrue(CommonUtils.isValidEmail("nora.vale+1@example.co.uk"));
        // An address is refused without a dot in the domain, without an @, or with a space.
        assertFalse(CommonUtils.isValidEmail("nora@example"));
        assertFalse(CommonUtils.isValidEmail("nora.example.com"));
        assertFalse(CommonUtils.isValidEmail("nora@exa mple.com"));
    }

    /**
     * Sign up is pressed and refused with that message; nothing reaches the server.
     */
    private static void refused(SignUpActivity signUp, int message) {
        // Only local checks are expected here, so idle is enough before the snackbar is read.
        signUp.findViewById(R.id.tv_sign_up_button).performClick();
        idle();
        assertEquals(signUp.getString(message), snackbarText(signUp));
    }
}

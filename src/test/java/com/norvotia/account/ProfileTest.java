/*
 * Covers My profile and its two edit screens. The profile opens in the account container, while
 * reviews and the edit screen open above it in the profile container, so back returns to the
 * profile view that later assertions read again. Users are built and signed in directly, and
 * images are small PNG files written to the cache and handed to the screens as gallery results.
 * Each save is checked on the server's user object. A companion's gallery is kept as one
 * comma-joined string in the first element of gallery, and the edit screen's list shows one tile
 * more than the images: the add tile.
 */
package com.norvotia.account;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvotia.R;
import com.norvotia.activity.HomeActivity;
import com.norvotia.activity.ViewImageActivity;
import com.norvotia.companion.CompanionActivity;
import com.norvotia.companion.fragment.EditProfileFragment;
import com.norvotia.fragment.EditUserProfileFragment;
import com.norvotia.stub.Backend;
import com.norvotia.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My profile, editing a client's profile, and editing a companion's profile with its gallery.
 */
public class ProfileTest extends AccountScreens {

    @Test
    public void companionSeesProfileGalleryAndReviews() throws Exception {
        Backend.User nina = profile(companion("nina", "40"), "Nina", "Ross");
        nina.idProof = server.url() + "uploads/id.png";
        // One string holds two paths, so the profile's image list has two items.
        nina.gallery.add("/a.png,/b.png");
        Backend.Review review = new Backend.Review();
        review.escortId = nina;
        review.userId = backend.addUser("cleo", "secret123", "client");
        review.rating = 4;
        review.comment = "Lovely evening";
        // createdAt is an ISO 8601 UTC timestamp.
        review.createdAt = "2024-05-01T10:00:00.000Z";
        backend.reviews.add(review);
        signIn(nina);
        final CompanionActivity home = Robolectric.buildActivity(CompanionActivity.class).setup().get();
        View profile = openProfile(home);
        assertEquals("Nina Ross", text(profile, R.id.tv_name));
        assertEquals("Dinner companion", text(profile, R.id.tv_category));
        assertEquals("About nina", text(profile, R.id.tv_about));
        assertEquals(2, ((RecyclerView) profile.findViewById(R.id.rv_image_list)).getAdapter().getItemCount());
        // Tapping the ID proof starts the image viewer with the stored URL in the imageUrl extra.
        profile.findViewById(R.id.iv_id_proof).performClick();
        Intent viewer = shadowOf(application).getNextStartedActivity();
        assertEquals(ViewImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(nina.idProof, viewer.getStringExtra("imageUrl"));

        profile.findViewById(R.id.tv_customer_review).performClick();
        // Reviews come from the server, so the wait covers both the screen being shown and its
        // adapter being set.
        waitFor(() -> shown(home, R.id.my_profile_container) != null
                && ((RecyclerView) shown(home, R.id.my_profile_container).findViewById(R.id.rv_reviews)).getAdapter() != null);
        RecyclerView reviews = laidOut(shown(home, R.id.my_profile_container).findViewById(R.id.rv_reviews));
        assertEquals(1, reviews.getAdapter().getItemCount());
        assertEquals("Lovely evening", text(reviews.getChildAt(0), R.id.tv_description));
        // Back closes reviews; the profile's edit button then opens the companion's edit screen,
        // EditProfileFragment.
        home.onBackPressed();
        idle();
        profile.findViewById(R.id.tv_save).performClick();
        idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.my_profile_container) instanceof EditProfileFragment);
    }

    @Test
    public void clientEditsProfileAndSeesTheChange() throws Exception {
        // Read storage permission is granted before any image is picked, as fillSignUp also does.
        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Backend.User cleo = profile(signedInClient("cleo"), "Cleo", "Lane");
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final View profile = openProfile(home);
        // A client's profile hides the reviews link, and its edit button opens
        // EditUserProfileFragment instead.
        assertEquals(View.GONE, profile.findViewById(R.id.tv_customer_review).getVisibility());
        profile.findViewById(R.id.tv_save).performClick();
        idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.my_profile_container) instanceof EditUserProfileFragment);
        View edit = shown(home, R.id.my_profile_container);
        type(home, R.id.et_first_name, "Clea");
        pickImage(home, R.id.edit_image, image("face.png"));
        // The ID proof is uploaded when it is picked; the success snackbar marks the server's
        // answer.
        pickImage(home, R.id.tv_choosefile, image("id.png"));
        waitFor(() -> home.getString(R.string.id_proof_succes_message).equals(snackbarText(home)));
        // Category index 1 ends up as Travel companion and gender index 0 as Male, as the
        // assertions after saving show.
        choose(home, R.id.cv_category, 1);
        choose(home, R.id.cv_gender, 0);
        edit.findViewById(R.id.tv_age).performClick();
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based, so Calendar.MAY is 4; the date is saved month first as
        // 05/20/1991, and the age field shows getAgeFromDate of it.
        birthday.updateDate(1991, Calendar.MAY, 20);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(CommonUtils.getAgeFromDate("05/20/1991"), text(edit, R.id.tv_age));
        edit.findViewById(R.id.tv_save).performClick();
        waitFor(() -> showing(home.getString(R.string.profile_updated_successfully)));
        ok();
        assertEquals("Male", cleo.gender);
        assertEquals("05/20/1991", cleo.dob);
        // The profile view from before the edit shows the new first name with the old last name.
        assertEquals("Clea Lane", text(profile, R.id.tv_name));
        assertEquals("Travel companion", text(profile, R.id.tv_category));
        assertEquals("Clea", cleo.firstName);
        assertEquals("Travel companion", cleo.category);
        // Both uploads are stored as full URLs under the server's uploads path.
        assertTrue(cleo.idProof.startsWith(server.url() + "uploads/"));
        assertTrue(cleo.avatar.startsWith(server.url() + "uploads/"));
    }

    @Test
    public void companionEditsHoursPriceAndGallery() throws Exception {
        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Backend.User nina = profile(companion("nina", "40"), "Nina", "Ross");
        nina.gallery.add("/a.png");
        signIn(nina);
        final CompanionActivity home = Robolectric.buildActivity(CompanionActivity.class).setup().get();
        View profile = openProfile(home);
        profile.findViewById(R.id.tv_save).performClick();
        idle();
        final View edit = shown(home, R.id.my_profile_container);
        final RecyclerView gallery = edit.findViewById(R.id.rv_image_list);
        // Nina starts with one image, so the list has 2 items counting the add tile; each pick
        // adds one, giving 3 and then 4, and the wait lets each upload finish before the next
        // pick.
        for (final int count : new int[]{3, 4}) {
            pickGallery(home, gallery, image("g" + count + ".png"));
            waitFor(() -> gallery.getAdapter().getItemCount() == count);
        }
        edit.findViewById(R.id.tv_start_time).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Setting 10:00 is saved as availableStartTime 10.
        picker.updateTime(10, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        type(home, R.id.et_price, "55");
        pickImage(home, R.id.tv_choosefile, image("id.png"));
        waitFor(() -> home.getString(R.string.id_proof_succes_message).equals(snackbarText(home)));
        // Category index 2 is Event companion, and gender index 2 is Other.
        choose(home, R.id.cv_category, 2);
        choose(home, R.id.cv_gender, 2);
        edit.findViewById(R.id.tv_save).performClick();
        waitFor(() -> showing(home.getString(R.string.profile_updated_successfully)));
        ok();
        assertEquals("55", nina.price);
        assertEquals("Other", nina.gender);
        assertEquals(10, nina.availableStartTime);
        assertEquals("Event companion", nina.category);
        assertTrue(nina.idProof.startsWith(server.url() + "uploads/"));
        // After saving, the gallery string holds three distinct paths: the two new uploads first,
        // as relative /uploads/ paths, and the old /a.png last.
        String[] images = nina.gallery.get(0).split(",");
        assertEquals(3, images.length);
        assertEquals(3, new HashSet<>(Arrays.asList(images)).size());
        assertTrue(images[0].startsWith("/uploads/"));
        assertEquals("/a.png", images[2]);
        assertEquals("Event companion", text(profile, R.id.tv_category));
        // The profile's list shows the three images with no add tile.
        assertEquals(3, ((RecyclerView) profile.findViewById(R.id.rv_image_list)).getAdapter().getItemCount());
    }

    @Test
    public void galleryTakesFiveImagesAtMost() throws Exception {
        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Backend.User nina = profile(companion("nina", "40"), "Nina", "Ross");
        // Four images already, one short of the limit of five.
        nina.gallery.add("/a.png,/b.png,/c.png,/d.png");
        signIn(nina);
        final CompanionActivity home = Robolectric.buildActivity(CompanionActivity.class).setup().get();
        openProfile(home).findViewById(R.id.tv_save).performClick();
        idle();
        final RecyclerView gallery = shown(home, R.id.my_profile_container).findViewById(R.id.rv_image_list);
        // Two more would make six, so the pick is refused with a toast.
        pickGallery(home, gallery, image("e.png"), image("f.png"));
        assertEquals("Can select maximum of 5 images.", ShadowToast.getTextOfLatestToast());
        pickGallery(home, gallery, image("e.png"));
        // One more image makes five, shown as six items with the add tile.
        waitFor(() -> gallery.getAdapter().getItemCount() == 6);
        // At five images the add tile shows a different toast and starts no picker, so no activity
        // result is pending.
        laidOut(gallery).findViewById(R.id.iv_add_image).performClick();
        assertEquals("Can not Select more than Five Images", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivityForResult());
    }

    @Test
    public void profileEditsRefuseEmptyFields() throws Exception {
        profile(signedInClient("cleo"), "Cleo", "Lane");
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        openProfile(home).findViewById(R.id.tv_save).performClick();
        idle();
        View save = shown(home, R.id.my_profile_container).findViewById(R.id.tv_save);
        // Each pair is a field id and the message that a blank value in it must bring.
        int[][] refused = {{R.id.et_first_name, R.string.validation_first_name},
                {R.id.et_last_name, R.string.validation_last_name}, {R.id.et_mobile_number, R.string.validation_phone_number}};
        for (int[] field : refused) {
            String before = ((TextView) home.findViewById(field[0])).getText().toString();
            // A lone space is refused like empty text; the old text is typed back after each
            // check, so only one field is blank at a time.
            type(home, field[0], " ");
            save.performClick();
            idle();
            assertEquals(home.getString(field[1]), snackbarText(home));
            type(home, field[0], before);
        }

        // The same test then signs in a companion, whose edit screen also has a price field;
        // signIn overwrites the session preferences.
        signIn(profile(companion("nina", "40"), "Nina", "Ross"));
        final CompanionActivity companion = Robolectric.buildActivity(CompanionActivity.class).setup().get();
        openProfile(companion).findViewById(R.id.tv_save).performClick();
        idle();
        // An empty price brings the enter-price snackbar.
        type(companion, R.id.et_price, "");
        shown(companion, R.id.my_profile_container).findViewById(R.id.tv_save).performClick();
        idle();
        assertEquals(companion.getString(R.string.enter_price), snackbarText(companion));
    }

    /**
     * Taps the gallery's add tile and picks the images in the gallery app.
     */
    private static void pickGallery(FragmentActivity activity, RecyclerView gallery, File... images) {
        // The list is laid out first so that the add tile exists and can be tapped.
        laidOut(gallery).findViewById(R.id.iv_add_image).performClick();
        Intent result = new Intent();
        // One image comes back as the result's data and several as ClipData items, the way a
        // multi-select gallery answers.
        if (images.length == 1) {
            result.setData(Uri.fromFile(images[0]));
        } else {
            result.setClipData(ClipData.newRawUri("", Uri.fromFile(images[0])));
            for (int i = 1; i < images.length; i++) {
                result.getClipData().addItem(new ClipData.Item(Uri.fromFile(images[i])));
            }
        }
        // The picker intent the screen started is answered with RESULT_OK and the result built
        // above.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, result);
    }
}

/*
 * Exercises the client's My account tab: saving a card through PaymentActivity's Stripe card
 * fields, and opening the uploaded ID proof full screen. Both tests reach the tab through
 * accountTab. A RecyclerView is sized with layOut before its rows are read. Each started intent is
 * taken from the application shadow and passed to Robolectric.buildActivity, so the next screen
 * receives the same extras.
 */
package com.norvotia.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvotia.R;
import com.norvotia.ScreenTest;
import com.norvotia.client.ApiClient;
import com.norvotia.interfaces.ApiInterface;
import com.norvotia.stub.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding a card, the saved cards list and viewing an image, from the client's My account tab.
 */
public class CardsAndImageTest extends ScreenTest {

    /**
     * The saved cards list's add row opens the card screen; an incomplete card is
     * refused, a complete one is saved on the client's Stripe customer, the screen closes and the
     * list shows the card.
     */
    @Test
    public void clientAddsACardFromSavedCards() throws Exception {
        // nora.customerId is the key under which the server's Stripe customers map keeps her
        // cards.
        Backend.User nora = signedInClient("nora");
        HomeActivity home = accountTab();
        home.findViewById(R.id.layoutSaveCard).performClick();
        idle();
        final RecyclerView cards = home.findViewById(R.id.rv_payment);
        waitFor(() -> cards.getAdapter() != null);
        // With no saved card the list holds a single item, the add row.
        assertEquals(1, cards.getAdapter().getItemCount());
        // Rows exist only after layout, so the list is laid out before child 0, the add row, is
        // clicked.
        layOut(cards).getChildAt(0).findViewById(R.id.cv_save_card).performClick();
        Intent add = shadowOf(application).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), add.getComponent().getClassName());

        final PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, add).setup().get();
        // With only a number typed the card is refused locally with invalid_card_details, so idle
        // suffices.
        type(payment, com.stripe.android.R.id.et_add_source_card_number_ml, "4242424242424242");
        payment.findViewById(R.id.cv_save_card).performClick();
        idle();
        assertEquals(payment.getString(R.string.invalid_card_details), snackbarText(payment));
        // Expiry "1230" is month 12, year 30, which the list later shows as "12/2030".
        type(payment, com.stripe.android.R.id.et_add_source_expiry_ml, "1230");
        type(payment, com.stripe.android.R.id.et_add_source_cvc_ml, "123");
        type(payment, com.stripe.android.R.id.et_add_source_postal_ml, "10001");
        payment.findViewById(R.id.cv_save_card).performClick();
        // The screen finishes once the card is saved, and by then the server holds exactly one
        // card for nora's customer id.
        waitFor(payment::isFinishing);
        assertEquals(1, server.stripe.customers.get(nora.customerId).size());

        // The list refreshes to two items; the new card takes position 0, ahead of the add row.
        waitFor(() -> cards.getAdapter().getItemCount() == 2);
        View row = layOut(cards).getChildAt(0);
        assertEquals("Visa", ((TextView) row.findViewById(R.id.tv_card_type)).getText().toString());
        // Only the last four digits are shown, behind twelve x characters.
        assertEquals("xxxxxxxxxxxx4242", ((TextView) row.findViewById(R.id.tv_card_number)).getText().toString());
        assertEquals("12/2030", ((TextView) row.findViewById(R.id.tv_expiry)).getText().toString());
    }

    /**
     * The ID proof on My profile opens full screen from its address on the server.
     */
    @Test
    public void idProofOpensFullScreen() throws Exception {
        Backend.User nora = signedInClient("nora");
        // The image is uploaded through the app's own ApiInterface, so idProof holds the address
        // the server returned, set on nora before the profile loads.
        nora.idProof = ApiClient.getClient().create(ApiInterface.class).uploadIdProof(MultipartBody.Part.createFormData("idProof",
                "id.png", RequestBody.create(MediaType.parse("image/png"), image("id.png")))).execute().body().getData();
        HomeActivity home = accountTab();
        home.findViewById(R.id.layoutMyProfile).performClick();
        // The profile loads from the server, so the test waits until the ID proof view exists.
        waitFor(() -> home.findViewById(R.id.iv_id_proof) != null);
        home.findViewById(R.id.iv_id_proof).performClick();
        Intent view = shadowOf(application).getNextStartedActivity();
        // The full-screen intent carries that same address under "imageUrl".
        assertEquals(nora.idProof, view.getStringExtra("imageUrl"));

        final ViewImageActivity image = Robolectric.buildActivity(ViewImageActivity.class, view).setup().get();
        // The progress bar goes away when loading ends, and a non-null drawable shows that the
        // image itself arrived.
        waitFor(() -> image.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertNotNull(((ImageView) image.findViewById(R.id.full_image)).getDrawable());
        image.findViewById(R.id.iv_back).performClick();
        assertTrue(image.isFinishing());
    }

    /**
     * Tab index 3 is the My account tab these tests start from; idle lets the selected tab's page
     * appear.
     */
    private HomeActivity accountTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(3).select();
        idle();
        return home;
    }

    /**
     * The list is measured at exactly 480 by 800 and laid out at that size, because a RecyclerView
     * creates its row views only during layout; without this, getChildAt(0) returns null.
     */
    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }
}

/*
 * Drives the VIP screen under Robolectric. VipActivity is built from the intent BaseActivity
 * creates, the plan price texts are checked, a plan is chosen and the buy control tapped, and the
 * app must still be unbought. Only calling BillingClient.recordPurchase afterwards makes PrefUtils
 * report a purchase, and that purchase carries the monthly VIP type.
 */
package com.ixleto.collage.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.ixleto.collage.activity.BaseActivity;
import com.ixleto.collage.activity.VipActivity;
import com.ixleto.collage.utils.PrefUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

/**
 * The VIP screen against the Play Billing stand-in: a plan starts the purchase flow, the store
 * leaves the app unpaid, and only a purchase that the test records makes the app VIP, through
 * BillingManager's own purchase handling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VipPurchaseTest {

    @After
    public void tearDown() {
        // Runs after every test and clears any purchase a test recorded, so VIP state cannot carry
        // into the next test.
        BillingClient.reset();
    }

    @Test
    public void planStartsUnpaidFlowAndOnlyARecordedPurchaseMakesVip() {
        Intent vip = BaseActivity.createVipIntent(RuntimeEnvironment.getApplication());
        // The intent is checked to target VipActivity before it is used; setup() then runs create,
        // start and resume so the views exist and hold their texts.
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        VipActivity activity = Robolectric.buildActivity(VipActivity.class, vip).setup().get();

        // Price texts come from the stand-in's SKU details.
        assertEquals("$2.99 / month", ((TextView) activity.findViewById(R.id.w6)).getText().toString());
        // These expected strings come from the SKU details BillingClient returns, so a change
        // there must be mirrored here.
        assertEquals("Free trial, then $19.99 / year", ((TextView) activity.findViewById(R.id.wo)).getText().toString());
        assertEquals("$29.99", ((TextView) activity.findViewById(R.id.w9)).getText().toString());

        // The selection must be exclusive: clicking wf checks w5 and leaves wm unchecked, which
        // fixes the plan the click on bd buys.
        activity.findViewById(R.id.wf).performClick();
        assertTrue(((RadioButton) activity.findViewById(R.id.w5)).isChecked());
        assertFalse(((RadioButton) activity.findViewById(R.id.wm)).isChecked());
        activity.findViewById(R.id.bd).performClick();

        // The purchase dialog went up and was closed when the product was found and the flow
        // launched; the store stand-in cannot complete it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must have been created at all; a dialog that is no longer showing is the
        // proof that the flow launched.
        assertNotNull(dialog);
        assertFalse(dialog.isShowing());
        // Launching the flow on its own must not grant VIP.
        assertFalse(PrefUtils.isAlreadyBought());

        // Recording the "subscription_monthly" product goes through BillingManager's purchase
        // handling, which maps it to the "vip_type_monthly" value checked below.
        BillingClient.recordPurchase(new Purchase("subscription_monthly", "test-token", true));
        assertTrue(PrefUtils.isAlreadyBought());
        assertEquals("vip_type_monthly", PrefUtils.getVipType());
    }
}

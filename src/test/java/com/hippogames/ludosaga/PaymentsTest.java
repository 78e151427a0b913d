/*
 * Tests purchases, inventory prices, the paySucJni report and Google Play leaderboards through
 * JniService. IabHelper answers each purchase or query at once through its listener, unpaid or
 * failing unless approved. The game-side reports are read from records() after idle().
 */
package com.hippogames.ludosaga;

import android.app.Activity;

import com.alranix.service.JniService;
import com.elvario.service.GPService;
import com.elvario.util.IabHelper;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PaymentsTest extends AppTest {

    @Test
    public void anUnpaidPurchaseFailsAndTheInventorySendsItsPrices() {
        launch();
        // No purchase was approved, so the answer is unpaid and the game gets payFail plus a
        // toast.
        JniService.toPay(2, 0);
        idle();
        assertTrue(records().contains("PushJniService.payFail()"));
        assertEquals("Payment failed!", ShadowToast.getTextOfLatestToast());

        long[] micros = {990000, 4990000, 9990000, 19990000, 49990000, 99990000};
        // Products are registered from 6 down to 1, yet the expected list runs 1 to 6, so the
        // order comes from the skus queried and not from registration. Each entry is
        // currency|micros followed by a semicolon.
        for (int i = micros.length - 1; i >= 0; i--) {
            IabHelper.registerProduct(String.valueOf(i + 1), "USD", micros[i]);
        }
        JniService.queryInventory();
        idle();
        assertTrue(records().contains("PushJniService.sendSkuDetails(USD|990000;USD|4990000;USD|9990000;"
                + "USD|19990000;USD|49990000;USD|99990000;)"));
    }

    @Test
    public void onlyAPurchaseCarryingItsOwnPayloadIsConsumed() {
        launch();
        IabHelper.approveNextPurchase(null);
        // A null approval keeps the payload that toPay launched with, so the payloads match and
        // sku 3 is consumed.
        JniService.toPay(3, "order-1");
        idle();
        List<String> records = records();
        assertTrue(records.toString(), records.stream().anyMatch(r -> r.startsWith("IabHelper.consumeAsync(3, ")));
        assertFalse(records.contains("PushJniService.payFail()"));

        // A payload other than the launched one leaves the purchase unconsumed, and still no
        // payFail is reported.
        IabHelper.approveNextPurchase("forged");
        JniService.toPay(3, 0);
        idle();
        records = records();
        assertFalse(records.toString(), records.stream().anyMatch(r -> r.startsWith("IabHelper.consumeAsync")));
        assertFalse(records.contains("PushJniService.payFail()"));
    }

    @Test
    public void paySucJniReportsThePriceOfTheLastPurchase() {
        launch();
        JniService.toPay(2, 0);
        // Reports success with the price of the item last passed to toPay, here 4.99 for item 2,
        // even though that purchase was answered unpaid.
        JniService.paySucJni();
        idle();
        List<String> records = records();
        assertTrue(records.toString(), records.contains("PushJniService.paySuccess()"));
        assertTrue(records.toString(), records.contains("UMGameAgent.pay(4.99, 1.0, 21)"));
    }

    @Test
    public void leaderboardsAskForSignInThenKeepAndLoadScores() {
        launch();
        JniService.openGPLeaderboards();
        // Before sign-in, the sign-in flow starts for result 9001 and a toast asks the user to
        // sign in.
        assertEquals(9001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertEquals("Please sign in", ShadowToast.getTextOfLatestToast());

        GoogleSignIn.registerAccount("ann@example.com");
        JniService.login(2);
        // Answering 9001 with OK after an account is registered completes the sign-in that
        // login(2) started.
        answer(9001, Activity.RESULT_OK);

        JniService.submitScoreToGP(120, 5);
        GPService.getInstance().sendGetScoreByGPQuest();
        idle();
        List<String> records = records();
        assertTrue(records.toString(), records.contains("LeaderboardsClient.submitScore(YOUR_LEADERBOARD_ID_COINS, 120)"));
        assertTrue(records.toString(), records.contains("PushJniService.pushScoreByGPSocre(5, 120)"));

        JniService.openGPLeaderboards();
        // Once signed in, the leaderboards open under 5001 instead.
        assertEquals(5001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }
}

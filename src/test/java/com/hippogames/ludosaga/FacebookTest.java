/*
 * Tests the Facebook, share and game-request paths of JniService. Each dialog or login is settled
 * by answer(requestCode, resultCode), and the game-side callbacks then show up as PushJniService
 * lines in records(). Graph requests run in a batch that is posted to the main looper, so any
 * check that depends on them comes after idle().
 */
package com.hippogames.ludosaga;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import com.alranix.service.JniService;
import com.facebook.login.LoginManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FacebookTest extends AppTest {

    @Test
    public void loginFriendsAndShareReportBackToTheGame() {
        // Registered before launch: user 42, named Ann, with friends 7 and 9. The Graph requests
        // answer from this account.
        LoginManager.registerAccount("42", "Ann", "7", "9");
        launch();
        // The 1 comes back as the argument of loginSuccess or loginFail.
        JniService.login(1);
        answer(64206, Activity.RESULT_OK);
        List<String> records = records();
        assertTrue(records.toString(), records.contains("PushJniService.sendFacebookId(42)"));
        assertTrue(records.toString(), records.contains("PushJniService.loginSuccess(1)"));
        // The picture link is built from the id, with a size of 100 by 100.
        assertTrue(records.toString(), records.contains(
                "PushJniService.sendFacebookUserData(Ann|https://graph.facebook.com/42/picture?width=100&height=100)"));
        assertEquals("42", JniService.getFacebookId());

        JniService.onFbFriendIds();
        idle();
        // The friend ids arrive joined by commas, in the order they were registered.
        assertTrue(records().contains("PushJniService.sendFbFriendsData(7,9)"));

        // Type 0 goes to ShareDialog with the link and the title. The empty third argument does
        // not appear in the record.
        JniService.share(0, "Play Ludo", "", "https://ludo.example/?uid=42");
        assertTrue(records().contains("ShareDialog.show(https://ludo.example/?uid=42, Play Ludo)"));
        // The share result is answered on 64207, apart from the login's 64206.
        answer(64207, Activity.RESULT_OK);
        assertTrue(records().contains("PushJniService.shareSuccess()"));

        JniService.shareToFriend("7", "Join me", "A game of Ludo?");
        assertTrue(records().contains("GameRequestDialog.show(Join me, A game of Ludo?, [7])"));
        JniService.logout(1);
        assertTrue(records().contains("LoginManager.logOut()"));
    }

    @Test
    public void cancelledDialogsReportFailure() {
        launch();
        JniService.share(0, "Play Ludo", "", "https://ludo.example/?uid=42");
        answer(64207, Activity.RESULT_CANCELED);
        JniService.login(1);
        answer(64206, Activity.RESULT_CANCELED);
        List<String> records = records();
        assertTrue(records.toString(), records.contains("PushJniService.shareFail()"));
        assertTrue(records.toString(), records.contains("PushJniService.loginFail(1)"));
    }

    @Test
    public void offlineShareLoginAndPageLinkStopWithAToast() {
        launch();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, each call below fails before any dialog or activity is opened.
        shadowOf(manager).setActiveNetworkInfo(null);
        JniService.share(0, "Play Ludo", "", "https://ludo.example/?uid=42");
        JniService.login(1);
        JniService.launchFacebookEvaluate();
        idle();
        List<String> records = records();
        assertTrue(records.toString(), records.contains("PushJniService.shareFail()"));
        assertTrue(records.toString(), records.contains("PushJniService.loginFail(1)"));
        assertEquals("No internet connection!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sharesGoToTheTargetAppWithATaggedLinkOrToTheChooser() {
        launch();
        String url = "https://ludo.example/?uid=42";
        // Type 3 with no target package installed falls back to a chooser that carries the link
        // untagged.
        JniService.share(3, "Play Ludo", "", url);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(url, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        install("com.whatsapp");
        JniService.share(3, "Play Ludo", "", url);
        Intent whatsapp = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        // With the target installed, the intent is aimed at that package and the link gains
        // &shareType=3. An ampersand is used because the link already has a query.
        assertEquals(url + "&shareType=3", whatsapp.getStringExtra(Intent.EXTRA_TEXT));

        install("com.facebook.orca");
        JniService.share(4, "Play Ludo", "", url);
        // Type 4 with com.facebook.orca installed goes to MessageDialog, with the link tagged the
        // same way.
        assertTrue(records().contains("MessageDialog.show(" + url + "&shareType=4, Play Ludo)"));
    }

    @Test
    public void aTargetAppThatCannotTakeTheShareGivesAToast() {
        launch();
        install("com.whatsapp");
        // The package is installed but has no activity, so with checkActivities on the start
        // throws and the share shows its own toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        JniService.share(3, "Play Ludo", "", "https://ludo.example/?uid=42");
        assertEquals(" unable to find app", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Installs a package with no activities. That is enough for checks that the package exists,
     * but never enough to resolve an intent.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }
}

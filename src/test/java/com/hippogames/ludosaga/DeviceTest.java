/*
 * Robolectric tests that launch the game activity, call JniService's static entry points and read
 * the effects back through shadows: the latest toast, the queue of started activities, the
 * clipboard, the vibrator and the secure settings. ANDROID_ID and the NativeGame properties are
 * written before launch(). The locale and the ringer mode are changed between calls. What the game
 * side receives shows up as strings in records().
 */
package com.hippogames.ludosaga;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.Settings;

import com.alranix.service.JniService;
import com.dralelix.util.Base64;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import standin.NativeGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DeviceTest extends AppTest {

    @Test
    public void deviceAnswersAndUtilitiesWork() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        launch();
        // Expects the Android id, the literal separator |##| with its pipes escaped for the regex,
        // and then 36 hex digits or hyphens, the length of a UUID's text form. The value itself is
        // the failure message.
        assertTrue(JniService.getUUID(), JniService.getUUID().matches("a1b2c3\\|##\\|[0-9a-f-]{36}"));
        assertEquals("a1b2c3", JniService.getMyDeviceId());
        // This channel name matches the suffix of the property keys that launchMarket reads in the
        // market test.
        assertEquals("GooglePlay", JniService.queryChannelId());
        assertEquals(1, JniService.getVersionCode());
        assertEquals("1.0.0", JniService.getVersionName());

        JniService.copyToClipboardManager("ROOM-12");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ROOM-12", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying shows its own toast, so this check has to come before showMessage replaces the
        // latest toast.
        assertEquals("Copy success", ShadowToast.getTextOfLatestToast());
        JniService.showMessage("Welcome back");
        assertEquals("Welcome back", ShadowToast.getTextOfLatestToast());

        JniService.openOtherUrl("https://ludo.example/rules");
        // getNextStartedActivity removes the intent it returns, so each later check sees only what
        // was started after it.
        assertEquals(Uri.parse("https://ludo.example/rules"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void languagesMapToTheGameCodes() {
        launch();
        String[] languages = {"en", "mr", "hi", "gu", "ta", "fr"};
        // Paired with languages by index: en 1, mr 3, hi 4, gu 5, ta 6. fr has no code of its own
        // and falls back to 1, like English.
        int[] codes = {1, 3, 4, 5, 6, 1};
        for (int i = 0; i < languages.length; i++) {
            // The configuration is changed in place, so the loop passes only if getLocalLanguage
            // reads the locale on every call.
            activity.getResources().getConfiguration().setLocale(new Locale(languages[i]));
            assertEquals(languages[i], codes[i], JniService.getLocalLanguage());
        }
        // The reverse mapping: code 5 sets m_gameLanguage to gu, and 9, which no language has,
        // gives en.
        JniService.getGameLanguage(5);
        assertEquals("gu", JniService.m_gameLanguage);
        JniService.getGameLanguage(9);
        assertEquals("en", JniService.m_gameLanguage);
    }

    @Test
    public void launchMarketOpensTheChannelsMarketOrSaysThereIsNone() {
        String url = "market://details?id=com.hippogames.ludosaga";
        NativeGame.properties.put("UrlGooglePlay", url);
        NativeGame.properties.put("MarketGooglePlay", "com.android.vending");
        launch();
        // With checkActivities on, Robolectric's startActivity throws ActivityNotFoundException
        // for an intent that no activity resolves. launchMarket then shows the toast below and
        // starts nothing.
        shadowOf(activity.getApplication()).checkActivities(true);
        JniService.launchMarket();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Must equal launchMarket's own intent (view action, the property URL and the
        // MarketGooglePlay package) for the shadow package manager to resolve it.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage("com.android.vending");
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, store);
        JniService.launchMarket();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.vending", started.getPackage());
        assertEquals(Uri.parse(url), started.getData());
    }

    @Test
    public void theOverlaySettingsOpenAndAGrantIsReported() {
        launch();
        JniService.getInstance().requestPower();
        Intent settings = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals(Uri.parse("package:com.hippogames.ludosaga"), settings.getData());
        // A cancelled answer while overlays are still refused reports nothing.
        answer(10086, Activity.RESULT_CANCELED);
        assertFalse(records().contains("PushJniService.requestPermissionsResult(10086)"));

        JniService.getInstance().requestPower();
        // Granting before the answer makes even RESULT_CANCELED report 10086, so the grant is read
        // from the settings and not from the result code.
        ShadowSettings.setCanDrawOverlays(true);
        answer(10086, Activity.RESULT_CANCELED);
        assertTrue(records().contains("PushJniService.requestPermissionsResult(10086)"));

        JniService.getInstance().requestPower();
        // Once the permission is held, requestPower opens no settings screen.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void base64TextOutsideTheAlphabetDecodesToNull() {
        assertEquals("Ludo", Base64.decode("THVkbw=="));
        // The asterisk is outside the Base64 alphabet, so the decode gives null.
        assertNull(Base64.decode("TH*kbw=="));
    }

    @Test
    public void thePhoneVibratesUnlessTheRingerIsSilent() {
        launch();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        JniService.phoneVibration();
        // A silent ringer means no vibration at all.
        assertFalse(shadowOf(vibrator).isVibrating());

        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        JniService.phoneVibration();
        assertTrue(shadowOf(vibrator).isVibrating());
        // A normal ringer gives one vibration of 100 ms.
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
    }
}

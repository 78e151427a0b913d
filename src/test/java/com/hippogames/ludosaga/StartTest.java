/*
 * Tests what the activity does when it starts. It reads properties into JniService arrays, holds
 * or pushes the room parameter of a view intent, and sets up the SDKs in initAndroidData.
 */
package com.hippogames.ludosaga;

import android.content.Intent;
import android.net.Uri;

import com.alranix.service.JniService;

import org.junit.Test;

import java.util.List;

import standin.NativeGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void launchReadsPropertiesAndKeepsTheRoomOfItsLinkUntilAsked() {
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("app://open?room=12")));
        assertEquals("0.99", JniService.payPrice[0]);
        assertEquals("6", JniService.iapId[5]);
        // A room from the launch intent is held until getRoomData asks for it, while a new intent
        // pushes its room at once.
        assertFalse(records().contains("PushJniService.pushDataByType(1, room=12)"));

        JniService.getRoomData();
        idle();
        assertTrue(records().contains("PushJniService.pushDataByType(1, room=12)"));
    }

    @Test
    public void aNewIntentSendsItsRoomAtOnce() {
        launch();
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("app://open?room=7")));
        idle();
        assertTrue(records().contains("PushJniService.pushDataByType(1, room=7)"));
    }

    @Test
    public void initAndroidDataSignsAndSetsUpTheSdks() {
        // Set before launch. initAndroidData then reports signData and starts UMConfigure with the
        // channel name.
        NativeGame.signature = "signed";
        launch();
        JniService.initAndroidData();
        idle();
        List<String> records = records();
        assertTrue(records.toString(), records.contains("PushJniService.signData()"));
        assertTrue(records.toString(), records.contains("UMConfigure.init(null, GooglePlay, 1)"));
        assertTrue(records.toString(), records.contains("UMGameAgent.init()"));
    }
}

/*
 * Game activity that wires the platform services into BaseAppActivity's hooks. onCreate builds the
 * Umeng delegate and the ad manager before the base setup, then starts the ads, Google Play
 * billing and games, and the app wall. Requests from the game arrive as hook overrides: payments
 * and inventory go to GPService and the floating view to UCAppWallManager. Channel login type 2
 * starts the Play Games sign-in, whose result returns through onActivityResult to GPService.
 */
package com.hippogames.ludosaga;

import android.content.Intent;
import android.os.Bundle;

import com.alranix.UmengManager;
import com.alranix.ad.AdManager;
import com.alranix.base.BaseAppActivity;
import com.elvario.service.GPService;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.ui.library.UCAppWallManager;

/**
 * The game's activity: sets up the analytics and ad delegates, billing, Play Games and the app
 * wall, and fills the BaseAppActivity hooks that have a service here.
 */
public class AppActivity extends BaseAppActivity {
    private static final int RC_SIGN_IN = 9001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The delegates must exist before BaseAppActivity.onCreate, which already calls them.
        UmengManager umengManager = new UmengManager();
        // The manager registers itself as the UMInterface delegate and receives this activity
        // before any Umeng call can reach it.
        umengManager.setDelegate(umengManager);
        umengManager.initUMConfigureActivity(this);
        // This only creates the ad manager's singleton; its activity is attached after
        // super.onCreate.
        AdManager.getInstance();

        super.onCreate(savedInstanceState);

        // After super.onCreate, so the remote config that gives the interstitial cooldown is set up.
        AdManager.getInstance().initActivity(this);
        GPService.getInstance().initGP(this);
        UCAppWallManager.getInstance().initApplication(getApplication());
        UCAppWallManager.getInstance().initActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The app wall is torn down after the base activity's own destroy work.
        UCAppWallManager.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Play Games sign-in result is handled here. A failed sign-in never fires the
        // success listener, so nothing reaches GPService.
        if (requestCode == RC_SIGN_IN) {
            GoogleSignIn.getSignedInAccountFromIntent(data).addOnSuccessListener(new OnSuccessListener<GoogleSignInAccount>() {
                @Override
                public void onSuccess(GoogleSignInAccount account) {
                    GPService.getInstance().onConnectedGP(account);
                }
            });
        }
    }

    /**
     * Google Play Games sign-in; GPService starts it when a leaderboard call finds nobody signed in.
     */
    public void startSignInIntent() {
        Intent intent = GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).getSignInIntent();
        // The result comes back to onActivityResult under RC_SIGN_IN.
        startActivityForResult(intent, RC_SIGN_IN);
    }

    @Override
    public void channelLogin(int channelType) {
        // Only channel type 2 signs in; every other type does nothing here.
        if (channelType == 2) {
            startSignInIntent();
        }
    }

    @Override
    public void showAdView() {
        UCAppWallManager.getInstance().showAdView();
    }

    @Override
    public void hideAdView() {
        UCAppWallManager.getInstance().hideAdView();
    }

    @Override
    public void queryInventory() {
        GPService.getInstance().queryInventory();
    }

    @Override
    public void toPay(int index) {
        GPService.getInstance().onPay(index);
    }

    /**
     * GPService makes its own developer payload, so the game's order id is not passed on.
     */
    @Override
    public void toPay(int index, String orderId) {
        GPService.getInstance().onPay(index);
    }
}

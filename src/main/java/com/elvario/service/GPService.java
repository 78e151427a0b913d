/*
 * Connects the game's AppActivity to in-app billing and to Games leaderboards, and reports results
 * back to native code through PushJniService, usually posted onto the GL thread. One shared
 * instance comes from getInstance, and initGP must run first because every other method uses the
 * stored activity. Billing runs from initGP, which sets up the IabHelper, to onPay, which launches
 * a purchase whose SKU is the numeric product id, and then to finishedListener, which checks the
 * payload and consumes the item. Leaderboard calls depend on mLeaderboardsClient, which
 * onConnectedGP sets and onDisconnected clears. isSignedGP guards every leaderboard request.
 */
package com.elvario.service;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.elvario.util.IabHelper;
import com.elvario.util.IabResult;
import com.elvario.util.Inventory;
import com.elvario.util.Purchase;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.hippogames.ludosaga.AppActivity;
import com.hippogames.ludosaga.R;
import com.alranix.service.JniService;
import com.alranix.service.PropertyService;
import com.alranix.service.PushJniService;
import com.alranix.util.AppInfoUtil;

import java.util.Arrays;
import java.util.List;

/**
 * The GoogleApiClient callbacks below have empty bodies, so sign-in state reaches this class only
 * through onConnectedGP and onDisconnected.
 */
public class GPService implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
    public static final String TAG = "GPService";
    /**
     * Request code passed to launchPurchaseFlow so that the purchase result can be matched to this
     * flow.
     */
    public static final int RC_REQUEST = 10001;
    private static final int RC_UNUSED = 5001;

    /**
     * Created on the first getInstance call and then reused by every caller.
     */
    private static GPService instance;
    /**
     * Null until onConnectedGP runs and again after onDisconnected; isSignedGP treats null as not
     * signed in.
     */
    private LeaderboardsClient mLeaderboardsClient;
    private AppActivity activity;

    /**
     * Null when the channel is not GooglePlay, or after setup fails. Every billing path checks it
     * first and treats null as billing being unavailable.
     */
    public IabHelper mHelper = null;
    /**
     * Product id of the pending purchase. It is turned into a string to form the SKU, and
     * finishedListener compares the returned SKU against it.
     */
    private int codeId;
    /**
     * Developer payload sent with the latest purchase. It holds the millisecond count at the time
     * of onPay. A second onPay call replaces it, so only the newest purchase can pass
     * verifyDeveloperPayload.
     */
    private String extraData;
    static final String SKU_GAS = "gas";

    /**
     * Lazily creates the shared instance on the first call.
     */
    public static GPService getInstance()
    {
        if (instance == null)
        {
            instance = new GPService();
        }
        return instance;
    }

    /**
     * Stores the activity before the channel check, so leaderboard and market calls still have an
     * activity on other channels. Only GooglePlay builds create the helper. mHelper is assigned at
     * once, while setup finishes asynchronously.
     */
    public void initGP(AppActivity act)
    {
        this.activity = act;
        if (!AppInfoUtil.isCheckChannel("GooglePlay")) {
            return;
        }

        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

        Log.d(TAG, "Creating IAB helper.");
        mHelper = new IabHelper(activity, base64EncodedPublicKey);

        // enable debug logging (for a production application, you should set this to false).
        mHelper.enableDebugLogging(true);

        Log.d(TAG, "Starting setup.");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
        {
            public void onIabSetupFinished(IabResult result)
            {
                Log.d(TAG, "Setup finished.");

                // A failed setup clears mHelper, so onPay later reports failure and queryInventory
                // does nothing.
                if (!result.isSuccess())
                {
                    mHelper = null;
                    return;
                }
                // have we been disposed of in the meantime? If so, quit.
                if (mHelper == null) return;

                Log.d(TAG, "Setup successful. Querying inventory.");
            }
        });

    }

    /**
     * When billing is unavailable it shows a toast and sends payFail. Otherwise it records codeId
     * and a new payload and starts the purchase flow. For example, codeId 7 launches SKU "7" with
     * the current millisecond count as payload.
     */
    public void onPay(int codeId)
    {
        if(mHelper == null)
        {
            JniService.showToast("Payment failed!");
            // Posts payFail to the GL thread instead of calling it on the caller's thread.
            activity.runOnGLThread(new Runnable()
            {
                @Override
                public void run()
                {
                    PushJniService.payFail();
                }
            });
            return;
        }
        try
        {
            this.codeId = codeId;
            this.extraData = "" + System.currentTimeMillis();
            if (mHelper != null && finishedListener != null)
            {
                mHelper.launchPurchaseFlow(activity, "" + this.codeId, RC_REQUEST, finishedListener, extraData);
            }
        }
        catch (IabHelper.IabAsyncInProgressException e)
        {
            e.printStackTrace();
        }
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener()
    {
        // Only checks for disposal and failure and then logs. It reports nothing to native code.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory)
        {
            Log.d(TAG, "Query inventory finished.");
            // have we been disposed of in the meantime? If so, quit.
            if (mHelper == null)
            {
                return;
            }

            if (result.isFailure())
            {
                return;
            }
            Log.d(TAG, "Query inventory was successful.");
        }
    };

    /**
     * Reads the comma-separated "iapID" property and passes that list as both the item and the
     * subscription SKU lists. It then sends one "currencyCode|priceMicros;" entry per SKU to
     * native code. For example, ids "1,2" priced 0.99 and 1.99 USD give "USD|990000;USD|1990000;".
     */
    public void queryInventory()
    {
        if(mHelper == null) return;

        // The list order sets the order of entries in the result string, so native code can match
        // prices to ids by position.
        final List<String> skusArray = Arrays.asList(PropertyService.getInstance().getPropertie("iapID").split(","));
        try {
            mHelper.queryInventoryAsync(true, skusArray,skusArray, new IabHelper.QueryInventoryFinishedListener() {
                @Override
                public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                    // A null result or inventory sends an empty string, the same signal that a
                    // failed query sends.
                    if(result == null || inventory == null)
                    {
                        activity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                PushJniService.sendSkuDetails("");
                            }
                        });
                        return;
                    }

                    if (result.isFailure())
                    {
                        activity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                PushJniService.sendSkuDetails("");
                            }
                        });
                    }
                    else {
                        // one "currencyCode|priceMicros;" entry per SKU
                        final StringBuffer sb = new StringBuffer();
                        for (int i=0; i < skusArray.size(); i++) {
                            String priceCCode = inventory.getSkuDetails(skusArray.get(i)).getPriceCurrencyCode();
                            // Price in micros as a long, meaning the amount times 1,000,000. For
                            // example, 0.99 becomes 990000.
                            String price = inventory.getSkuDetails(skusArray.get(i)).getPriceAmountMicros()+"";

                            sb.append(priceCCode + "|" + price +";");
                        }
                        activity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                PushJniService.sendSkuDetails(sb.toString());
                            }
                        });
                    }
                }
            });
        }catch (Exception e){
            e.fillInStackTrace();
        }
    }

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener finishedListener = new IabHelper.OnIabPurchaseFinishedListener()
    {
        // Steps run in order: disposal check, then failure, which shows a toast and calls payFail,
        // then the payload check, then the SKU match, which starts consumption.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase)
        {

            if (mHelper == null) return;

            if (result.isFailure())
            {
                JniService.showToast("Payment failed!");
                activity.runOnGLThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        PushJniService.payFail();
                    }
                });
                return;
            }
            // A null purchase or a mismatched payload returns silently, without calling payFail.
            if (!verifyDeveloperPayload(purchase))
            {
                return;
            }

            Log.d(TAG, "Purchase successful.");

            // Compares the SKU as text, so codeId 7 matches only "7". Consuming the purchase lets
            // the same managed item be bought again.
            if (purchase.getSku().equals("" + GPService.this.codeId))
            {
                try
                {
                    mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                }
                catch (IabHelper.IabAsyncInProgressException e)
                {
                    // If another asynchronous operation is running, consumption is skipped and the
                    // purchase stays owned.
                    return;
                }
            }
        }
    };

    // Called when consumption is complete
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener()
    {
        // Logs the outcome only. Neither success nor failure is forwarded to native code here.
        public void onConsumeFinished(Purchase purchase, IabResult result)
        {
            Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            if (result.isSuccess())
            {
                Log.d(TAG, "Consumption successful. Provisioning.");
            }
            else
            {
                Log.e(TAG, "Error while consuming: " + result);
            }
            Log.d(TAG, "End consumption flow.");
        }
    };

    /** Accepts a purchase only if its developer payload matches the one sent with the purchase request. */
    boolean verifyDeveloperPayload(Purchase p)
    {
        // A null purchase never verifies.
        if (p == null)
        {
            return false;
        }
        String payload = p.getDeveloperPayload();

        // Before any onPay call, extraData is null, so every purchase is rejected.
        return extraData != null && extraData.equals(payload);
    }

    /**
     * Maps ids 1 to 5 to leaderboard ids from string resources. Any other value gives an empty
     * string.
     */
    private String getRankName( int rankId ) {
        String rankName = "";
        if (rankId == 1) {
            rankName = activity.getString(R.string.leaderboard_ludovs_computer);
        } else if (rankId == 2) {
            rankName = activity.getString(R.string.leaderboard_ludovs_multiplayer);
        } else if (rankId == 3) {
            rankName = activity.getString(R.string.leaderboard_slvs_computer);
        } else if (rankId == 4) {
            rankName = activity.getString(R.string.leaderboard_slvs_multiplayer);
        } else if (rankId == 5) {
            rankName = activity.getString(R.string.leaderboard_coins);
        }

        return rankName;
    }

    /**
     * When not signed in, isSignedGP starts sign-in and the score is dropped, not queued for
     * later.
     */
    public void submitScore(int rankId, int score) {
        if (!isSignedGP()) {
            return;
        }

        String rankName = getRankName(rankId);
        // A rankId outside 1 to 5 submits to the empty-string leaderboard id.
        mLeaderboardsClient.submitScore(rankName, score);
    }

    /**
     * Opens the all-leaderboards screen when signed in. Otherwise isSignedGP has already started
     * sign-in, and a toast asks the user to sign in.
     */
    public void openLeaderboards() {
        if (isSignedGP()) {
            mLeaderboardsClient.getAllLeaderboardsIntent()
                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent intent) {
                            // RC_UNUSED is the request code passed to startActivityForResult.
                            activity.startActivityForResult(intent, RC_UNUSED);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            JniService.showToast("open leaderboards fail");
                        }
                    });
        } else {
            JniService.showToast("Please sign in");
        }
    }

    /**
     * Intentionally empty, like the two callbacks below.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Requires both a cached account and a leaderboard client. Any false result also starts the
     * sign-in flow as a side effect. For example, with an account cached but onConnectedGP not yet
     * called, it prompts for sign-in and returns false.
     */
    public boolean isSignedGP() {
        GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(activity);
        if (googleSignInAccount == null || mLeaderboardsClient == null) {
            activity.startSignInIntent();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds the leaderboard client for the signed-in account. Leaderboard calls work only after
     * this runs.
     */
    public void onConnectedGP(GoogleSignInAccount act) {
        mLeaderboardsClient = Games.getLeaderboardsClient(activity, act);
    }

    /**
     * Clearing the client makes isSignedGP return false until onConnectedGP runs again.
     */
    public void onDisconnected() {
        mLeaderboardsClient = null;
    }
    /**
     * Starts five independent asynchronous loads of the player's score, one each for rank ids 1 to
     * 5. Results can arrive in any order, and each success pushes its own rank id with the raw
     * score.
     */
    public void sendGetScoreByGPQuest() {
        if (!isSignedGP()) {
            return;
        }

        String rankName = getRankName(1);
        // Listeners registered with the activity are scoped to it. The completion and failure
        // listeners do nothing, so only a successful load with a score reaches native code.
        mLeaderboardsClient.loadCurrentPlayerLeaderboardScore(rankName, 2, 0)
                .addOnCompleteListener(activity, new OnCompleteListener<AnnotatedData<LeaderboardScore>>() {
                    public void onComplete(@NonNull Task<AnnotatedData<LeaderboardScore>> task) {
                    }
                })
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                    }
                })
                .addOnSuccessListener(activity, new OnSuccessListener<AnnotatedData<LeaderboardScore>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScore> leaderboardScoreAnnotatedData) {
                        if(leaderboardScoreAnnotatedData == null) {
                            return;
                        }
                        LeaderboardScore lbScore = leaderboardScoreAnnotatedData.get();
                        if(lbScore != null) {
                            // getRawScore returns a long. Casting it to int wraps any value beyond
                            // the int range. This call is made directly from the task callback and
                            // is not posted to the GL thread.
                            PushJniService.pushScoreByGPSocre(1, (int)lbScore.getRawScore());
                        }
                    }
                });

        rankName = getRankName(2);
        mLeaderboardsClient.loadCurrentPlayerLeaderboardScore(rankName, 2, 0)
                .addOnCompleteListener(activity, new OnCompleteListener<AnnotatedData<LeaderboardScore>>() {
                    public void onComplete(@NonNull Task<AnnotatedData<LeaderboardScore>> task) {
                    }
                })
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                    }
                })
                .addOnSuccessListener(activity, new OnSuccessListener<AnnotatedData<LeaderboardScore>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScore> leaderboardScoreAnnotatedData) {
                        if(leaderboardScoreAnnotatedData == null) {
                            return;
                        }
                        LeaderboardScore lbScore = leaderboardScoreAnnotatedData.get();
                        if(lbScore != null) {
                            // Same handling as rank 1, pushed under rank id 2.
                            PushJniService.pushScoreByGPSocre(2, (int)lbScore.getRawScore());
                        }
                    }
                });

        rankName = getRankName(3);
        mLeaderboardsClient.loadCurrentPlayerLeaderboardScore(rankName, 2, 0)
                .addOnCompleteListener(activity, new OnCompleteListener<AnnotatedData<LeaderboardScore>>() {
                    public void onComplete(@NonNull Task<AnnotatedData<LeaderboardScore>> task) {
                    }
                })
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                    }
                })
                .addOnSuccessListener(activity, new OnSuccessListener<AnnotatedData<LeaderboardScore>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScore> leaderboardScoreAnnotatedData) {
                        if(leaderboardScoreAnnotatedData == null) {
                            return;
                        }
                        LeaderboardScore lbScore = leaderboardScoreAnnotatedData.get();
                        if(lbScore != null) {
                            // Same handling as rank 1, pushed under rank id 3.
                            PushJniService.pushScoreByGPSocre(3, (int)lbScore.getRawScore());
                        }
                    }
                });

        rankName = getRankName(4);
        mLeaderboardsClient.loadCurrentPlayerLeaderboardScore(rankName, 2, 0)
                .addOnCompleteListener(activity, new OnCompleteListener<AnnotatedData<LeaderboardScore>>() {
                    public void onComplete(@NonNull Task<AnnotatedData<LeaderboardScore>> task) {
                    }
                })
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                    }
                })
                .addOnSuccessListener(activity, new OnSuccessListener<AnnotatedData<LeaderboardScore>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScore> leaderboardScoreAnnotatedData) {
                        if(leaderboardScoreAnnotatedData == null) {
                            return;
                        }
                        LeaderboardScore lbScore = leaderboardScoreAnnotatedData.get();
                        if(lbScore != null) {
                            // Same handling as rank 1, pushed under rank id 4.
                            PushJniService.pushScoreByGPSocre(4, (int)lbScore.getRawScore());
                        }
                    }
                });

        rankName = getRankName(5);
        mLeaderboardsClient.loadCurrentPlayerLeaderboardScore(rankName, 2, 0)
                .addOnCompleteListener(activity, new OnCompleteListener<AnnotatedData<LeaderboardScore>>() {
                    public void onComplete(@NonNull Task<AnnotatedData<LeaderboardScore>> task) {
                    }
                })
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                    }
                })
                .addOnSuccessListener(activity, new OnSuccessListener<AnnotatedData<LeaderboardScore>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardScore> leaderboardScoreAnnotatedData) {
                        if(leaderboardScoreAnnotatedData == null) {
                            return;
                        }
                        LeaderboardScore lbScore = leaderboardScoreAnnotatedData.get();
                        if(lbScore != null) {
                            // Same handling as rank 1, pushed under rank id 5, the coins
                            // leaderboard.
                            PushJniService.pushScoreByGPSocre(5, (int)lbScore.getRawScore());
                        }
                    }
                });
    }

    public void launchMarket() {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            JniService.showToast("unable to find market app");
        }
    }
}

package com.facebook;

import com.facebook.login.LoginManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Facebook SDK stand-in. With no Graph API here, a request answers from the account that
 * LoginManager.registerAccount gave: the user and the friends of the token's user, or null
 * without a token for that account.
 */
public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray objects, GraphResponse response);
    }

    private final Runnable answer;

    private GraphRequest(Runnable answer) {
        this.answer = answer;
    }

    /**
     * Runs at once on the caller's thread; Facebook's GraphRequest is run through executeAndWait
     * or executeAsync instead.
     */
    void execute() {
        answer.run();
    }

    /**
     * Makes no network call, unlike the Graph API. The user comes from LoginManager's registered
     * account, or is null for any other token.
     */
    public static GraphRequest newMeRequest(final AccessToken token, final GraphJSONObjectCallback callback) {
        return new GraphRequest(() -> {
            JSONObject me = null;
            if (isRegistered(token)) {
                try {
                    me = new JSONObject().put("id", token.getUserId()).put("name", LoginManager.accountName);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            callback.onCompleted(me, new GraphResponse());
        });
    }

    public static GraphRequest newMyFriendsRequest(final AccessToken token, final GraphJSONArrayCallback callback) {
        return new GraphRequest(() -> {
            JSONArray friends = null;
            if (isRegistered(token)) {
                friends = new JSONArray();
                try {
                    for (String id : LoginManager.accountFriends) {
                        friends.put(new JSONObject().put("id", id));
                    }
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            callback.onCompleted(friends, new GraphResponse());
        });
    }

    private static boolean isRegistered(AccessToken token) {
        return token != null && token.getUserId().equals(LoginManager.accountId);
    }
}

package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

import standin.Recorder;

/**
 * Play Games stand-in: leaderboards kept in memory, each keeping a player's best score.
 */
public class LeaderboardsClient {
    /**
     * Held only for this process and keyed by email and leaderboard id; nothing reaches a server.
     */
    private static final Map<String, Long> bestScores = new HashMap<String, Long>();
    private final GoogleSignInAccount account;

    LeaderboardsClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public void submitScore(String leaderboardId, long score) {
        Recorder.record("LeaderboardsClient.submitScore", leaderboardId, score);
        String key = account.getEmail() + "/" + leaderboardId;
        Long best = bestScores.get(key);
        // The higher score always wins here, even where a Play Games leaderboard ranks lower
        // scores as better.
        if (best == null || score > best) {
            bestScores.put(key, score);
        }
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return Task.forResult(new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS"));
    }

    /**
     * Span and collection are not told apart here.
     */
    public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String leaderboardId, int timeSpan, int collection) {
        Long best = bestScores.get(account.getEmail() + "/" + leaderboardId);
        return Task.forResult(new AnnotatedData<LeaderboardScore>(best == null ? null : new LeaderboardScore(best)));
    }
}

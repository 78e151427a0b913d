package com.google.android.gms.games.leaderboard;

/**
 * Play Games stand-in: the player's score on a leaderboard.
 */
public class LeaderboardScore {
    private final long rawScore;

    public LeaderboardScore(long rawScore) {
        this.rawScore = rawScore;
    }

    public long getRawScore() {
        return rawScore;
    }
}

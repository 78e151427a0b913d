package com.adjust.sdk;

/**
 * Adjust SDK stand-in.
 */
public class AdjustEvent {
    final String eventToken;

    /**
     * The token is kept unchecked, unlike in Adjust.
     */
    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }
}

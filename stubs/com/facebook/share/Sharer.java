package com.facebook.share;

/**
 * Facebook SDK stand-in.
 */
public interface Sharer {
    class Result {
    }
}

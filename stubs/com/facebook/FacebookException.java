package com.facebook;

/**
 * Facebook SDK stand-in.
 */
public class FacebookException extends RuntimeException {
    /**
     * The SDK's class also has no-argument and cause-taking constructors.
     */
    public FacebookException(String message) {
        super(message);
    }
}

package com.facebook;

/**
 * Facebook SDK stand-in: a Graph API answer; the data itself is handed to the callbacks.
 */
public class GraphResponse {
}

package com.google.android.gms.common;

/**
 * Google Play services stand-in: why a connection failed.
 */
public class ConnectionResult {
}

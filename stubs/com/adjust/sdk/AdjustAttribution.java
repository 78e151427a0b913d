package com.adjust.sdk;

/**
 * Adjust SDK stand-in.
 */
public class AdjustAttribution {
    /**
     * Adjust's real class carries more fields.
     */
    public String campaign;
}

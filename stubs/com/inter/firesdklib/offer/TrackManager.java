package com.inter.firesdklib.offer;

import com.inter.firesdklib.bean.PackageInfo;

import standin.Recorder;

/**
 * App-wall SDK stand-in: records the offer tracking of a download.
 */
public class TrackManager {
    private static TrackManager instance;

    public static TrackManager getInstance() {
        if (instance == null) {
            instance = new TrackManager();
        }
        return instance;
    }

    public void getOfferAndTack(PackageInfo info) {
        Recorder.record("TrackManager.getOfferAndTack", info.getPackageName());
    }
}

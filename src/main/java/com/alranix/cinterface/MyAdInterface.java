/*
 * Ad delegate holder. setDelegate is an instance method but writes a static field shared by all
 * callers, and getDelegate returns null until it is called, which BaseAppActivity checks before
 * each use. Every other method has an empty body.
 */
package com.alranix.cinterface;

import android.app.Application;

import com.alranix.base.BaseAppActivity;

public class MyAdInterface {

    static MyAdInterface m_delegate;

    public void setDelegate(MyAdInterface delegate)
    {
        m_delegate = delegate;
    }

    public static MyAdInterface getDelegate()
    {
        return m_delegate;
    }

    public void initAd(BaseAppActivity activity){

    }

    public void initFacebookAd(BaseAppActivity activity){

    }

    public void initActivity(BaseAppActivity activity){

    }

    public void initAtApplication(Application application){

    }

    public void onResume(){

    }

    public void onPause(){

    }

    public void onDestroy(){

    }

    /**
     * Both return false here, so with this base delegate BaseAppActivity.onStop treats every stop
     * that leaves the app in the background as one that should trigger the return broadcast.
     */
    public boolean isInterstitial(){
        return false;
    }

    public boolean isShowAds(){
        return false;
    }

    public void playVideo(String placementID){

    }

    public void playVideo(int ad, String placementID){

    }

    public void playInterstitialAd(String placementID){

    }

    public void playBanner(String placementID, int adType){

    }

    public void removeBannerAtADType(int adType){

    }

}

/*
 * Analytics delegate holder using the same pattern. setDelegate writes the static _ourInstance,
 * and shared returns it or null. BaseAppActivity null-checks it before calling onResume, onPause
 * and initData. Every method here has an empty body, so calls through a plain UMInterface instance
 * record nothing.
 */
package com.alranix.cinterface;

import android.app.Application;

import com.alranix.base.BaseAppActivity;

import java.util.HashMap;
import java.util.Map;

public class UMInterface {
    static UMInterface _ourInstance;

    public void setDelegate(UMInterface umi)
    {
        _ourInstance = umi;
    }

    public static UMInterface shared()
    {
        return _ourInstance;
    }

    public void initUMConfigureApplication(Application application){

    }

    public void initUMConfigureActivity(BaseAppActivity activity){

    }

    public void initData(){

    }

    public void onPause(){

    }

    public void onResume(){

    }

    public void onEvent(int param){

    }

    public void onUMPage(boolean isBeginPage, String param){

    }

    public void onKillProcess(){

    }

    public void startLevel(String params ){

    }

    public void finishLevel(String params ){

    }

    public void failLevel(String params ){

    }

    public void onEvent(float param, String desc , int nType){

    }

    public void onEventCalculation(String eventName, Map<String,  String> info, int totalCount){

    }

    public void pay(double money, double coin, int source){

    }

    public void onEventCount(String eventName, HashMap<String,  String> info){

    }

    public void setMUPlayerLevel(int levelID){

    }

}

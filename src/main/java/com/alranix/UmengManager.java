/*
 * Forwards the game's analytics calls to the Umeng SDK. UMGameAgent takes events, levels, payments
 * and the player level, and MobclickAgent takes pages, counted values and the process kill. Every
 * call that hands Umeng a context uses the stored activity, and initData starts both agents with
 * the channel that AppInfoUtil read from the manifest. No state is kept beyond that activity.
 */
package com.alranix;

import com.alranix.base.BaseAppActivity;
import com.alranix.cinterface.UMInterface;
import com.alranix.util.AppInfoUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

/**
 * The analytics delegate: sends every UMInterface call to Umeng's game analytics. The activity
 * comes from initUMConfigureActivity, before any other call.
 */
public class UmengManager extends UMInterface {
    private BaseAppActivity m_activity;

    @Override
    public void initUMConfigureActivity(BaseAppActivity activity) {
        m_activity = activity;
    }

    /**
     * The app key is left null, so Umeng reads it from the manifest.
     */
    @Override
    public void initData() {
        // The channel comes from AppInfoUtil.m_channelId, so setMyApplicationInfo must have run.
        // If the manifest lacks the UMENG_CHANNEL key, the value is null here.
        UMConfigure.init(m_activity, null, AppInfoUtil.m_channelId, UMConfigure.DEVICE_TYPE_PHONE, null);
        // The game agent is initialised only after UMConfigure.init has set the common
        // configuration.
        UMGameAgent.init(m_activity);
    }

    @Override
    public void onPause() {
        UMGameAgent.onPause(m_activity);
    }

    @Override
    public void onResume() {
        UMGameAgent.onResume(m_activity);
    }

    @Override
    public void onEvent(int param) {
        // The integer id becomes the event name with no attributes. For example, 12 is sent as
        // event "12".
        UMGameAgent.onEvent(m_activity, String.valueOf(param));
    }

    @Override
    public void onUMPage(boolean isBeginPage, String param) {
        // true opens the page named param and false closes it, so each start should be matched by
        // an end with the same name.
        if (isBeginPage) {
            MobclickAgent.onPageStart(param);
        } else {
            MobclickAgent.onPageEnd(param);
        }
    }

    @Override
    public void onKillProcess() {
        MobclickAgent.onKillProcess(m_activity);
    }

    @Override
    public void startLevel(String params) {
        UMGameAgent.startLevel(params);
    }

    @Override
    public void finishLevel(String params) {
        UMGameAgent.finishLevel(params);
    }

    @Override
    public void failLevel(String params) {
        UMGameAgent.failLevel(params);
    }

    /**
     * Sent as the event desc with the value and type as its attributes.
     */
    @Override
    public void onEvent(float param, String desc, int nType) {
        // For example, onEvent(2.5f, "bonus", 3) sends event bonus with {value=2.5, type=3}, as
        // AnalyticsTest checks.
        HashMap<String, String> info = new HashMap<String, String>();
        info.put("value", String.valueOf(param));
        info.put("type", String.valueOf(nType));
        UMGameAgent.onEvent(m_activity, desc, info);
    }

    @Override
    public void onEventCalculation(String eventName, Map<String, String> info, int totalCount) {
        // totalCount is passed unchanged as the event's numeric value, alongside the attribute
        // map.
        MobclickAgent.onEventValue(m_activity, eventName, info, totalCount);
    }

    @Override
    public void pay(double money, double coin, int source) {
        // money, coin and source reach Umeng exactly as given, with no conversion or rounding
        // here.
        UMGameAgent.pay(money, coin, source);
    }

    @Override
    public void onEventCount(String eventName, HashMap<String, String> info) {
        UMGameAgent.onEvent(m_activity, eventName, info);
    }

    @Override
    public void setMUPlayerLevel(int levelID) {
        UMGameAgent.setPlayerLevel(levelID);
    }
}

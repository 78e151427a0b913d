/*
 * Abstract factory for one ad network: it makes ad objects by type and reports a platform name;
 * getVersion defaults to -1.
 */
package com.dralelix.ads.base;

import android.content.Context;

import com.dralelix.debug.Console;

/**
 * base class for AdEnginer
 */
public abstract class BaseAdEnginer {
	/**
	 * 具体广告类型或者平台创建广告
	 */
	abstract public AbsBaseAdRealize create(String type);

	public void init(Context context, String appId) {
        Console.console(1017, appId);
	}

	public int getVersion() {
		return -1;
	}

	/**
	 * get platform name
	 */
	abstract public String getPlatformName();

}

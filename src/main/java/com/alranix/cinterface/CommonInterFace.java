/*
 * Replaceable delegate: setDelegate stores any instance in one static field for getDelegate, and
 * login and logout do nothing here.
 */
package com.alranix.cinterface;

public class CommonInterFace {
    static CommonInterFace m_delegate;
    public void setDelegate(CommonInterFace delegate)
    {
        m_delegate = delegate;
    }

    public static CommonInterFace getDelegate()
    {
        return m_delegate;
    }

    public void logout(int tag){

    }

    public void login(int tag){

    }

}

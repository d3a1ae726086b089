package com.ums.upos.sdk.system;

import android.content.Context;
import android.os.Bundle;

import com.ums.upos.sdk.exception.SdkException;

import standin.Devices;

/**
 * Stand-in for the UMS device service: logging in reports status 0 when the UMS device is there
 * and -1 when it is not.
 */
public class BaseSystemManager {
    public static final String DEVICE = "ums";
    private static final BaseSystemManager instance = new BaseSystemManager();

    public static BaseSystemManager getInstance() {
        return instance;
    }

    public void deviceServiceLogin(Context context, Bundle bundle, String password, OnServiceStatusListener listener) throws SdkException {
        listener.onStatus(Devices.isPresent(DEVICE) ? 0 : -1);
    }

    public void deviceServiceLogout() {
    }
}

/*
 * Keeps a Context so that callers can ask CommonUtils.isConnected about the network without
 * passing a context each time.
 */
package com.elnono.wordpuzzle.Utils;

import android.content.Context;

public class ConnectionDetector {

    private final Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        return CommonUtils.isConnected(context);
    }
}

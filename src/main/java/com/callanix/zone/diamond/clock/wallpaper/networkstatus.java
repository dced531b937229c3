package com.callanix.zone.diamond.clock.wallpaper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * There is one shared instance. getInstance only replaces the static context and always returns
 * the same object.
 */
public class networkstatus {

    static Context context;

    ConnectivityManager connectivityManager;

    boolean connected = false;
    private static networkstatus instance = new networkstatus();

    public static networkstatus getInstance(Context ctx) {
        context = ctx;
        return instance;
    }

    /**
     * Only Wi-Fi and mobile networks count, and a network that is still connecting is treated as
     * online. The flag is cleared on each call, so the answer follows the current network. Any
     * exception is logged, and false is returned.
     */
    public Boolean isOnline(Context con) {
        connected = false;
        try {
            connectivityManager = (ConnectivityManager) con
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    if (networkInfo.isConnectedOrConnecting()) {
                        connected = true;
                    }
                }
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    if (networkInfo.isConnectedOrConnecting()) {
                        connected = true;
                    }
                }
            }
            return connected;
        } catch (Exception e) {
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
            Log.v("connectivity", e.toString());
        }
        return connected;

    }
}

/*
 * Reports whether any network the system knows of is currently connected, not only the default
 * one. On API 21 and later it walks the Network handles; on older releases it reads the deprecated
 * NetworkInfo array instead.
 */
package com.zenlarex.zenlarex.managers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

public class ConnectionManager {

    public static boolean isNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] networks = cm.getAllNetworks();
            NetworkInfo networkInfo;
            for (Network mNetwork : networks) {
                networkInfo = cm.getNetworkInfo(mNetwork);
                // A network can disappear between listing and lookup
                if (networkInfo != null && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    // Returns at the first connected network, so one connected network is enough
                    // even when others are down.
                    return true;
                }
            }
        } else {
            if (cm != null) {
                NetworkInfo[] networks = cm.getAllNetworkInfo(); // deprecated
                if (networks != null) {
                    for (NetworkInfo cnwInfo : networks) {
                        if (cnwInfo.getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        }
        // Reached when nothing is connected, including when the list of networks is empty.
        return false;
    }

}

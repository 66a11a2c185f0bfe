/*
 * Exposes default-network availability as LiveData. A ConnectivityManager callback posts TRUE or
 * FALSE, and it is registered only while the LiveData has active observers.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.lifecycle.LiveData;

/** Whether the device has a default network: TRUE when one is available, FALSE when it is lost, null until known. */
public final class NetworkState extends LiveData<Boolean> {
    private final ConnectivityManager connectivityManager;
    /**
     * postValue is used because these callbacks arrive off the main thread.
     */
    private final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            postValue(Boolean.TRUE);
        }

        @Override
        public void onLost(Network network) {
            postValue(Boolean.FALSE);
        }
    };

    public NetworkState(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    protected void onActive() {
        connectivityManager.registerDefaultNetworkCallback(callback);
    }

    @Override
    protected void onInactive() {
        // Once inactive, the callback is released and the last posted value stays as it was.
        connectivityManager.unregisterNetworkCallback(callback);
    }
}

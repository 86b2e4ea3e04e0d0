/*
 * Reports whether the device's active network has a validated internet capability, and unless told
 * to stay silent shows an error dialog message when it does not. The default-argument entry maps a
 * bit mask onto the main method, so callers that omit arguments get a null view and a non-silent
 * check.
 */
package app.analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.view.View;

import app.attr.DialogMessage;

import lv.zalvevan.droid.landlordy.LLDApplication;
import lv.zalvevan.droid.landlordy.MainActivity;
import lv.zalvevan.droid.landlordy.MessageHelper;
import lv.zalvevan.droid.landlordy.R;

public abstract class ConnectivityHelper {
    
    public static final boolean checkConnectivity(final View view, final boolean silent) {
        Context context = LLDApplication.Companion.getAppContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager leaves both network and capabilities null, which makes
        // hasNetwork false.
        Network network = null != connectivityManager ? connectivityManager.getActiveNetwork() : null;
        NetworkCapabilities networkCapabilities = null != connectivityManager ? connectivityManager.getNetworkCapabilities(network) : null;
        // Only NET_CAPABILITY_VALIDATED counts, so a connected network that has not passed
        // validation is reported as offline.
        boolean hasNetwork = null != networkCapabilities && true == networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);

        if (!hasNetwork && !silent) {
            // Every constructor argument is given: all but the message id hold their defaults
            MessageHelper.showMessage(new DialogMessage(0, null, R.string.general_apply_internet_connection, null, 0, null, 0, null, 0, null, false, R.style.TextViewMessageError,
                    null, null, null, null), MainActivity.Companion.getActivity(), view);
        }
        return hasNetwork;
    }

    // Kotlin default-argument entry: bit 1 defaults the view, bit 2 the silent flag
    public static boolean checkConnectivity$default(View view, boolean silent, int mask, Object marker) {
        // Example: mask 3 passes a null view and silent false, so a missing network shows the
        // message.
        return checkConnectivity((mask & 1) != 0 ? null : view, (mask & 2) != 0 ? false : silent);
    }
}

/*
 * Answers whether the active network is a Wi-Fi or mobile connection that is connected or still
 * connecting, using the system ConnectivityManager.
 */
package pink.diamond.keyboardtheme.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {

    Context context;
    ConnectivityManager connectivityManager;
    boolean connected = false;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    // Check if the device has a Wi-Fi or mobile connection that is connected or connecting
    public boolean isNetworkAvailable() {
        try {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Reset on every call so that a true result from an earlier call cannot carry over.
            connected = false;
            if (networkInfo != null)
            {

                // Only Wi-Fi and mobile types can set true. An active network of any other type
                // returns false.
                if(networkInfo.getType()==ConnectivityManager.TYPE_WIFI && networkInfo.isConnectedOrConnecting())
                {
                    connected=true;
                }
                if(networkInfo.getType()==ConnectivityManager.TYPE_MOBILE  && networkInfo.isConnectedOrConnecting())
                {
                    connected=true;
                }
            }
            else
            {
                connected=false;
            }
            return connected;
        }
        catch(Exception ex)
        {
            // If the exception happens after the reset above, this returns false. If it happens
            // earlier, for example in getSystemService, it returns the result of the previous
            // call.
            return connected;
        }

    }



}

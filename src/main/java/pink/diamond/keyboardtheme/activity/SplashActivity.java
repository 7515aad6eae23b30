/*
 * Shows a splash screen and, when the device is online, starts a server fetch of ad unit ids and a
 * privacy link that are saved through AdPrefs. It then opens MainActivity two seconds later. The
 * fetch and the timer run independently: the main screen opens after the delay whether or not the
 * response has arrived, and the values are written to preferences whenever the response is parsed.
 * When the device is offline, it shows a dialog instead, and the dialog's button closes the app's
 * activities.
 */
package pink.diamond.keyboardtheme.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pink.diamond.keyboardtheme.R;
import pink.diamond.keyboardtheme.ads.AdPrefs;
import pink.diamond.keyboardtheme.ads.NetworkChecker;

public class SplashActivity extends Activity {

    String adUrl = "https://api.example/projects/ads/api/get_ad.php";

    NetworkChecker networkChecker;
    AdPrefs adPrefs;


    boolean loaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        networkChecker = new NetworkChecker(getApplicationContext());
        // adPrefs is assigned before the fetch starts because the response listener writes through
        // it.
        adPrefs = new AdPrefs(this);
        // Check if the device is connected to the internet
        if (networkChecker.isNetworkAvailable()) {
            // Device is connected to the internet

            new FetchAdsTask().execute();
            // Started right after the request is queued, so the two-second delay does not wait for
            // the response.
            scheduleMainActivity();

        } else {
            // Device is not connected to the internet
            showErrorDialog();
        }

    }

    /**
     * new Handler() binds to the looper of the calling thread, which is the main thread when
     * called from onCreate. The Runnable runs after 2000 ms. finish() removes the splash from the
     * back stack, so pressing Back in MainActivity does not return here.
     */
    private void scheduleMainActivity() {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();

                }
            }, 2000L);

    }
    public void showErrorDialog() {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setTitle("Something went Wrong !!!!");
        adb.setMessage("Please Check Your Internet Connection ");
        adb.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // finishAffinity finishes this activity and every activity below it in the task
                // that shares its affinity, so the app closes rather than continuing offline.
                finishAffinity();
            }
        });
        adb.show();
    }


    /**
     * doInBackground only builds and enqueues the request. Volley does the network work on its own
     * threads and, by default, calls the listeners back on the main thread.
     */
    private class FetchAdsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // Create a Volley request queue
            RequestQueue queue = Volley.newRequestQueue(SplashActivity.this);

            // Create a new HTTP POST request
            StringRequest request = new StringRequest(Request.Method.POST, adUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Parse the response from the server
                    Log.d("TAG", "onResponse: "+response);
                    if (response != null) {
                        try {
                            // Parse the JSON response from the server
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws JSONException when a key is missing. The catch
                            // below swallows it, so nothing is stored.
                            String success = jsonObject.getString("Success");

                            // The comparison ignores case, so "TRUE" also passes. Any other value
                            // leaves previously stored ids untouched.
                            if (success.equalsIgnoreCase("true")) {
                                // All three keys are read before any write, so if one is missing,
                                // none of the three is updated.
                                String bannerAd = jsonObject.getString("banner_ad");
                                String interstitialAd = jsonObject.getString("interstitial_ad");
                                String privacy_link = jsonObject.getString("privacy_link");

                                Log.d("TAG", "onResponse: "+bannerAd);
                                Log.d("TAG", "onResponse: "+interstitialAd);
                                Log.d("TAG", "onResponse: "+privacy_link);

                                // Store the ad ids and the privacy link in SharedPreferences
                                adPrefs.setBannerAd(bannerAd);
                                adPrefs.setInterstitialAd(interstitialAd);
                                adPrefs.setPrivacyLink(privacy_link);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                // Failures are only logged, so AdPrefs keeps whatever values an earlier run saved.
                @Override
                public void onErrorResponse(VolleyError error) {

                    Log.d("Error.Response", String.valueOf(error));
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("pname", "pink.diamond.keyboardtheme");
                    return params;
                }
            };

            // Add the request to the queue
            queue.add(request);

            return null;
        }
    }
}

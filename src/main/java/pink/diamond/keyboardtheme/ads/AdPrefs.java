/*
 * Stores the banner ad id, the interstitial ad id and a privacy link as strings in a private
 * SharedPreferences file named after the app's package. Each getter returns an empty string when
 * its key was never written.
 */
package pink.diamond.keyboardtheme.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class AdPrefs { Context context;
    SharedPreferences prefs;
    public String privacyLinkKey = "privacypolicy_link";

    public String interstitialAdKey = "intersial_ads_id";
    public String bannerAdKey = "banner_ads_id";

    public AdPrefs(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }


    public String getPrivacyLink() {
        return prefs.getString(privacyLinkKey,"");
    }

    public void setPrivacyLink(String privacyLink) {
        // commit() writes synchronously and blocks the caller until the value is on disk. The same
        // applies to the two setters below.
        prefs.edit().putString(privacyLinkKey,privacyLink).commit();
    }

    public String getInterstitialAd() {
        return prefs.getString(interstitialAdKey,"");
    }

    public void setInterstitialAd(String interstitialAdId) {
        prefs.edit().putString(interstitialAdKey,interstitialAdId).commit();
    }

    public String getBannerAd() {
        return prefs.getString(bannerAdKey,"");
    }

    public void setBannerAd(String bannerAdId) {
        prefs.edit().putString(bannerAdKey,bannerAdId).commit();
    }



}

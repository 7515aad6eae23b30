/*
 * Mutable holder for four URL strings, each null until set. Banner and interstitial URLs have only
 * setters, while the privacy and extra URLs have both getters and setters.
 */
package pink.diamond.keyboardtheme.model;

public class AdLinks {

    String bannerUrl;

    String interstitialUrl;

    String privacyUrl;

    String extraUrl;


    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setInterstitialUrl(String interstitialUrl) {
        this.interstitialUrl = interstitialUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public String getExtraUrl() {
        return extraUrl;
    }

    public void setExtraUrl(String extraUrl) {
        this.extraUrl = extraUrl;
    }

}

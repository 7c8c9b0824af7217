/*
 * Holds the ad configuration for one package: AdMob and FAN unit ids for banner, interstitial,
 * rewarded video, rectangle and native slots, which ad network to use on the home page and in the
 * main flow, an editor-banner mode and an unofficial flag. loadDataFromJson resets everything to
 * defaults and then fills whatever the JSON string provides, tolerating missing or malformed keys
 * one at a time. Ad types use Constants.TBAOnlineConstants.AdType, and setters allow overriding
 * parsed values.
 */
package anime.face.changer.cartoon.transformation.objects;

import anime.face.changer.cartoon.transformation.utils.Constants;

import org.json.JSONObject;

public class IdAdObject {
    private String packageName;

    private String bannerAdMob;
    private String interstitialAdMob;
    private String rewardedVideoAdMob;
    private String nativeAdMob;

    private String bannerFAN;
    private String interstitialFAN;
    private String rectangleFAN;
    private String nativeFAN;

    /**
     * Both fall back to AdType.Default when the JSON omits the key or gives a value naming no
     * known network.
     */
    private Constants.TBAOnlineConstants.AdType homePageAdType;
    private Constants.TBAOnlineConstants.AdType mainAdType;

    /**
     * -1 marks that no valid value (exactly "0", "1" or "2") was loaded.
     */
    private int showEditorBanner;

    /**
     * Parsed as an integer from a string; stays 0 when absent or not numeric.
     */
    private int unofficial;

    public IdAdObject(){
        init();
    }

    /**
     * Sets the defaults every load starts from: empty ids, editor banner -1, both ad types Default
     * and unofficial 0.
     */
    private void init(){
        nativeFAN = "";
        rectangleFAN = "";
        interstitialFAN = "";
        bannerFAN = "";
        nativeAdMob = "";
        rewardedVideoAdMob = "";
        interstitialAdMob = "";
        bannerAdMob = "";
        packageName = "";
        showEditorBanner = -1;
        mainAdType = Constants.TBAOnlineConstants.AdType.Default;
        homePageAdType = Constants.TBAOnlineConstants.AdType.Default;
        unofficial = 0;
    }

    /**
     * Calls init first so values from a previous load do not leak into this one; if the string is
     * not valid JSON the outer catch leaves all defaults in place.
     */
    public void loadDataFromJson(String jsonString){
        init();

        try {
            JSONObject jAdElementObj = new JSONObject(jsonString);

            try {
                packageName = jAdElementObj.getString("packageName");
            } catch (Exception e) {
            }

            try {
                bannerAdMob = jAdElementObj.getString("bannerAdMob");
            } catch (Exception e) {
            }

            try {
                interstitialAdMob = jAdElementObj.getString("interstitialAdMob");
            } catch (Exception e) {
            }

            try {
                rewardedVideoAdMob = jAdElementObj.getString("rewardedVideoAdMob");
            } catch (Exception e) {
            }

            try {
                nativeAdMob = jAdElementObj.getString("nativeAdMob");
            } catch (Exception e) {
            }

            try {
                bannerFAN = jAdElementObj.getString("bannerFAN");
            } catch (Exception e) {
            }

            try {
                interstitialFAN = jAdElementObj.getString("interstitialFAN");
            } catch (Exception e) {
            }

            try {
                rectangleFAN = jAdElementObj.getString("rectangleFAN");
            } catch (Exception e) {
            }

            try {
                nativeFAN = jAdElementObj.getString("nativeFAN");
            } catch (Exception e) {
            }

            try {
                // For example "3" yields 3, while "yes", " 3" or a missing key throws and leaves
                // 0.
                unofficial = Integer.parseInt( jAdElementObj.getString("unofficial") );
            } catch (Exception e) {
            }

            try {
                String sShowEditorBanner = jAdElementObj.getString("showEditorBanner");
                // Exact string match only: "1" gives 1, but " 1" or "3" matches no branch and
                // leaves -1.
                if(sShowEditorBanner.equals("0")) showEditorBanner = 0;
                else if(sShowEditorBanner.equals("1")) showEditorBanner = 1;
                else if(sShowEditorBanner.equals("2")) showEditorBanner = 2;
            } catch (Exception e) {
            }

            try {
                String sAdType = jAdElementObj.getString("homePageAdType");
                // Case-insensitive substring test checked in the order default, admob, fan:
                // "AdMob_Banner" gives AdMob, and a value containing both "default" and "fan"
                // gives Default because that test comes first; a value matching none keeps
                // Default.
                if(sAdType.toLowerCase().contains("default")) homePageAdType = Constants.TBAOnlineConstants.AdType.Default;
                else if(sAdType.toLowerCase().contains("admob")) homePageAdType = Constants.TBAOnlineConstants.AdType.AdMob;
                else if(sAdType.toLowerCase().contains("fan")) homePageAdType = Constants.TBAOnlineConstants.AdType.FAN;
            } catch (Exception ex) {
            }

            // mainAdType has no per-key try, so a missing key throws into the outer catch and
            // mainAdType stays Default; being the last read, every other field has already been
            // filled by then.
            String sAdType = jAdElementObj.getString("mainAdType");
            if(sAdType.toLowerCase().contains("default")) mainAdType = Constants.TBAOnlineConstants.AdType.Default;
            else if(sAdType.toLowerCase().contains("admob")) mainAdType = Constants.TBAOnlineConstants.AdType.AdMob;
            else if(sAdType.toLowerCase().contains("fan")) mainAdType = Constants.TBAOnlineConstants.AdType.FAN;

        } catch (Exception ex) {
        }
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getBannerAdMob() {
        return bannerAdMob;
    }

    public void setBannerAdMob(String bannerAdMob) {
        this.bannerAdMob = bannerAdMob;
    }

    public String getInterstitialAdMob() {
        return interstitialAdMob;
    }

    public void setInterstitialAdMob(String interstitialAdMob) {
        this.interstitialAdMob = interstitialAdMob;
    }

    public String getRewardedVideoAdMob() {
        return rewardedVideoAdMob;
    }

    public void setRewardedVideoAdMob(String rewardedVideoAdMob) {
        this.rewardedVideoAdMob = rewardedVideoAdMob;
    }

    public String getNativeAdMob() {
        return nativeAdMob;
    }

    public void setNativeAdMob(String nativeAdMob) {
        this.nativeAdMob = nativeAdMob;
    }

    public String getBannerFAN() {
        return bannerFAN;
    }

    public void setBannerFAN(String bannerFAN) {
        this.bannerFAN = bannerFAN;
    }

    public String getInterstitialFAN() {
        return interstitialFAN;
    }

    public void setInterstitialFAN(String interstitialFAN) {
        this.interstitialFAN = interstitialFAN;
    }

    public String getRectangleFAN() {
        return rectangleFAN;
    }

    public void setRectangleFAN(String rectangleFAN) {
        this.rectangleFAN = rectangleFAN;
    }

    public String getNativeFAN() {
        return nativeFAN;
    }

    public void setNativeFAN(String nativeFAN) {
        this.nativeFAN = nativeFAN;
    }

    public int getShowEditorBanner() {
        return showEditorBanner;
    }

    public void setShowEditorBanner(int showEditorBanner) {
        this.showEditorBanner = showEditorBanner;
    }

    public Constants.TBAOnlineConstants.AdType getMainAdType() {
        return mainAdType;
    }

    public void setMainAdType(Constants.TBAOnlineConstants.AdType mainAdType) {
        this.mainAdType = mainAdType;
    }

    public Constants.TBAOnlineConstants.AdType getHomePageAdType() {
        return homePageAdType;
    }

    public void setHomePageAdType(Constants.TBAOnlineConstants.AdType homePageAdType) {
        this.homePageAdType = homePageAdType;
    }

    public int getUnofficial() {
        return unofficial;
    }
}

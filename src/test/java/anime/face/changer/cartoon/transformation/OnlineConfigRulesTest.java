/*
 * Checks how OnlineConfigObject turns config JSON into ad types, ad unit ids, the editor banner
 * setting and resource lists. Each test parses its own string into a new object, so no state
 * carries over between tests. Settings are looked up in the idAds entry whose packageName equals
 * the build's application id first, then at the top level. A ban list that names the package
 * overrides everything else.
 */
package anime.face.changer.cartoon.transformation;

import anime.face.changer.cartoon.transformation.objects.IdAdObject;
import anime.face.changer.cartoon.transformation.objects.OnlineConfigObject;
import anime.face.changer.cartoon.transformation.utils.Constants.TBAOnlineConstants.AdType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules of OnlineConfigObject that the start, the home screen and the editor banner rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineConfigRulesTest {
    /**
     * The package that the idAds entries and the adByBanned list are matched against.
     */
    private static final String PACKAGE = BuildConfig.APPLICATION_ID;

    /**
     * Builds a new object for each call, so one test's JSON never leaks into another's result.
     */
    private static OnlineConfigObject parse(String json) {
        OnlineConfigObject config = new OnlineConfigObject();
        config.loadDataFromJson(json, true);
        return config;
    }

    @Test
    public void idAdsEntryIsChosenByPackageAndShortIdsGetDefaults() {
        // The other package's entry comes first, so the match must come from packageName and not
        // from position.
        IdAdObject ids = parse("{\"idAds\":["
                + "{\"packageName\":\"other.app\",\"bannerAdMob\":\"other-banner\"},"
                + "{\"packageName\":\"" + PACKAGE + "\",\"bannerAdMob\":\"own-banner\",\"interstitialAdMob\":\"x\",\"bannerFAN\":\"f\"}]}")
                .getIdAdObject();
        assertEquals("own-banner", ids.getBannerAdMob());
        // The entry's "x" is not kept but replaced by the placeholder default, just like the
        // absent native id.
        assertEquals("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID", ids.getInterstitialAdMob());
        assertEquals("YOUR_ADMOB_NATIVE_AD_UNIT_ID", ids.getNativeAdMob());
        // The one-letter FAN id falls back to the empty string, not to a placeholder.
        assertEquals("", ids.getBannerFAN());
    }

    @Test
    public void perPackageTypesAndBannerFallBackToTopLevel() {
        // The ad type is matched in any case ("FAN", "fan"), and showEditorBanner is read from a
        // string. The entry has no mainAdType, so the top-level value is used, while its
        // homePageAdType "fan" beats the top-level "admob".
        OnlineConfigObject config = parse("{\"mainAdType\":\"FAN\",\"homePageAdType\":\"admob\",\"showEditorBanner\":\"2\","
                + "\"idAds\":[{\"packageName\":\"" + PACKAGE + "\",\"homePageAdType\":\"fan\"}]}");
        assertEquals(AdType.FAN, config.getMainAdType());
        assertEquals(AdType.FAN, config.getHomePageAdType());
        assertEquals(2, config.getIdAdObject().getShowEditorBanner());

        // When both levels set a value, the entry's wins, and "0" turns the editor banner off even
        // though the top level asks for 2.
        OnlineConfigObject own = parse("{\"mainAdType\":\"fan\",\"showEditorBanner\":\"2\","
                + "\"idAds\":[{\"packageName\":\"" + PACKAGE + "\",\"mainAdType\":\"admob\",\"showEditorBanner\":\"0\"}]}");
        assertEquals(AdType.AdMob, own.getMainAdType());
        assertEquals(0, own.getIdAdObject().getShowEditorBanner());
    }

    @Test
    public void banOverridesEveryAdSetting() {
        // The package only has to appear somewhere in adByBanned, here in second place.
        OnlineConfigObject config = parse("{\"adByBanned\":[\"other.app\",\"" + PACKAGE + "\"],\"mainAdType\":\"admob\","
                + "\"idAds\":[{\"packageName\":\"" + PACKAGE + "\",\"homePageAdType\":\"fan\",\"showEditorBanner\":\"1\"}]}");
        assertTrue(config.isBannedApp());
        assertEquals(AdType.Banned, config.getMainAdType());
        assertEquals(AdType.Banned, config.getHomePageAdType());
        // Even the entry's showEditorBanner of 1 is forced to 0 under a ban.
        assertEquals(0, config.getIdAdObject().getShowEditorBanner());
    }

    @Test
    public void badKeyLeavesOnlyItsOwnFieldAtTheDefault() {
        // Each key fails on its own: a non-list promotion gives an empty list, an out-of-range
        // showEditorBanner of 7 gives 1, and a non-numeric sticker size gives 0. The rest of each
        // object and every other key still parse.
        OnlineConfigObject config = parse("{\"promotion\":\"not a list\",\"showEditorBanner\":\"7\","
                + "\"resSticker\":[{\"name\":\"Cats\",\"size\":\"x\",\"color\":\"#FF0000\"}],"
                + "\"homePageAppAdObject\":{\"appName\":\"Other\"},\"resFilter\":[{\"name\":\"Warm\"}]}");
        assertEquals(0, config.getListPromotion().size());
        assertEquals(1, config.getIdAdObject().getShowEditorBanner());
        assertEquals("Cats", config.getResStickerObjects().get(0).getName());
        assertEquals(0, config.getResStickerObjects().get(0).getSize());
        // "#FF0000" becomes the opaque ARGB int for red.
        assertEquals(0xFFFF0000, config.getResStickerObjects().get(0).getColor());
        assertEquals("Other", config.getHomePageAppAdObject().getAppName());
        assertEquals("Warm", config.getResFilterObjects().get(0).getName());
        // showAdLabel is absent from the JSON and defaults to true.
        assertTrue(config.isShowAdLabel());
    }
}

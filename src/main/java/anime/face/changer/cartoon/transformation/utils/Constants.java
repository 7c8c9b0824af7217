/*
 * Holds names shared by other classes: a preference key and the ad type enum, with no code of
 * their own.
 */
package anime.face.changer.cartoon.transformation.utils;

/**
 * Keys and enums shared by the online config code.
 */
public class Constants {
    /**
     * Preference key under which the raw online config JSON is stored.
     */
    public static final String TBA_ONLINE_SAVED = "TBA_ONLINE_SAVED";

    public static class TBAOnlineConstants {
        public enum AdType {
            Default, AdMob, FAN, Banned
        }
    }
}

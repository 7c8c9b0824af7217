/*
 * Screen and density helpers for sizing views in pixels.
 */
package anime.face.changer.cartoon.transformation.helpers;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class AndroidHelper {
    /**
     * Width of the activity's display in pixels.
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static float convertDpToPixel(float dp, Context context) {
        // Scales by densityDpi over 160: 10 dp on a 480 dpi screen gives 30 px.
        return dp * context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT;
    }
}

/*
 * Draws a view into a bitmap through BitmapHelper.getViewBitmap.
 */
package anime.face.changer.cartoon.transformation.helpers;

import android.graphics.Bitmap;
import android.view.View;

public class ImageHelper {
    public static Bitmap loadBitmapFromView(View view) {
        return BitmapHelper.getViewBitmap(view);
    }
}

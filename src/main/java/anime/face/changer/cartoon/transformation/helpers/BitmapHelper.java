/*
 * Makes bitmaps for the editors: decoding from a Uri, an asset or a file path, drawing a view into
 * a bitmap, and cropping away transparent borders. Uri decoding reads the size first and only then
 * the scaled pixels.
 */
package anime.face.changer.cartoon.transformation.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import java.io.InputStream;

public class BitmapHelper {
    /**
     * Longest side, in pixels, of a bitmap decoded from a Uri.
     */
    private static final int MAX_SIZE = 2048;

    /**
     * The smallest part of the bitmap that holds every non-transparent pixel. A fully transparent
     * bitmap is returned as it is.
     */
    public static Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        int[] pixels = new int[width * height];
        sourceBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Start values mean nothing visible found yet; maxX stays -1 for a fully transparent
        // bitmap.
        int minX = width, minY = height, maxX = -1, maxY = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The alpha byte above 0 counts as visible.
                if ((pixels[y * width + x] >>> 24) != 0) {
                    if (x < minX) minX = x;
                    if (x > maxX) maxX = x;
                    if (y < minY) minY = y;
                    if (y > maxY) maxY = y;
                }
            }
        }
        if (maxX < 0) return sourceBitmap;
        // Both edge pixels are included: minX 3 and maxX 7 give 5 columns.
        return Bitmap.createBitmap(sourceBitmap, minX, minY, maxX - minX + 1, maxY - minY + 1);
    }

    /**
     * Draws the view, at its laid-out size, into a new ARGB_8888 bitmap.
     */
    public static Bitmap getViewBitmap(View view) {
        // A view not yet laid out has width or height 0, which createBitmap rejects.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Decodes a file: or content: uri through the ContentResolver, scaled down by powers of two
     * until its longest side is at most MAX_SIZE. Null when it cannot be read.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass reads only the size; the stream is opened again for the pixels.
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sampleSize = 1;
            // 4000 by 3000 needs 2, giving 2000 wide; 5000 needs 4, since 2500 is still over
            // MAX_SIZE, giving 1250.
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE) {
                sampleSize *= 2;
            }
            // New options, so inJustDecodeBounds is off for the real decode.
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap getBitmapFromAsset(Context context, String strName) {
        return AssetsHelper.getBitmapFromAsset(context, strName);
    }

    /**
     * An absolute path is a file (a downloaded pack), anything else a path in the assets.
     */
    public static Bitmap getBitmapFromPath(Context context, String path) {
        return path.startsWith("/") ? BitmapFactory.decodeFile(path) : getBitmapFromAsset(context, path);
    }
}

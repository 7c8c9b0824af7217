/*
 * Shared helpers for the Robolectric tests, all static. resetSingleton and storeConfig replace the
 * process-wide SingletonHelper so that the next getOnlineConfig reads the stored JSON. writePng
 * and halves produce input photos. waitFor, tapItem and find drive and search views through the
 * main looper.
 */
package anime.face.changer.cartoon.transformation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import anime.face.changer.cartoon.transformation.helpers.PreferenceHelper;
import anime.face.changer.cartoon.transformation.helpers.SingletonHelper;
import anime.face.changer.cartoon.transformation.utils.Constants;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the tests: a fresh SingletonHelper per test, a stored config, photo files and
 * waiting for the app's background work.
 */
public class TestSupport {

    /**
     * SingletonHelper is process-wide and outlives a test: start each test from a new one, as a
     * new process would.
     */
    public static void resetSingleton() throws Exception {
        // Clearing the static "singleton" field by reflection makes the next getInstance() build a
        // new instance.
        Field field = SingletonHelper.class.getDeclaredField("singleton");
        field.setAccessible(true);
        field.set(null, null);
        // The new instance is given the application as its context before any test code uses it.
        SingletonHelper.getInstance().context = RuntimeEnvironment.getApplication();
    }

    /**
     * Stores the config as the fetch does and lets the next getOnlineConfig() parse it.
     */
    public static void storeConfig(String json) throws Exception {
        // The config is saved before the reset, so the new instance finds it on its first
        // getOnlineConfig().
        PreferenceHelper.saveString(RuntimeEnvironment.getApplication(), Constants.TBA_ONLINE_SAVED, json);
        resetSingleton();
    }

    public static Uri writePng(Bitmap bitmap, String name) throws Exception {
        // Written to the cache dir; calling again with the same name overwrites the file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(file);
    }

    /**
     * A photo whose left half is red and right half blue.
     */
    public static Bitmap halves(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // With width 40, columns 0 to 19 are red and 20 to 39 blue. With an odd width such
                // as 5, only columns 0 and 1 are red.
                bitmap.setPixel(x, y, x < width / 2 ? 0xFFFF0000 : 0xFF0000FF);
            }
        }
        return bitmap;
    }

    /**
     * Runs the main looper until the condition holds: AsyncTask and HTTP callbacks come back
     * through it from other threads.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 20 s deadline. Hitting it throws AssertionError, so the test fails instead of hanging.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // One last idle runs whatever the finishing callback posted after the condition became
        // true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lays the list out (its panel may have just been shown) and taps its item.
     */
    public static void tapItem(Activity activity, int listId, int position) {
        View decor = activity.getWindow().getDecorView();
        // A tall 1600 px window so a panel lower down still gets a non-zero size.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 1600);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(listId);
        // 2000 px wide so that an item far along a horizontal list is laid out. findViewByPosition
        // returns null for positions that are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 400);
        View item = list.getLayoutManager().findViewByPosition(position);
        // Taps the item's own frame view, or else its background view, but only if that view has a
        // click listener. Otherwise the whole item is tapped.
        View clickable = item.findViewById(R.id.viewItemShopFrame);
        if (clickable == null) clickable = item.findViewById(R.id.viewBackgroundType);
        (clickable != null && clickable.hasOnClickListeners() ? clickable : item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that checks the root before its children and returns the first view of
     * the given type, or null if there is none.
     */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}

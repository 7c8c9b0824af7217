/*
 * Runs the app's real start in Robolectric and saves a picture of the screen the user would see.
 * It finds the launcher activity through the package manager and lets its splash time pass. It
 * then builds whatever activity was started, waits for card images loaded in the background, and
 * draws the window into target/screenshot.png.
 */
package anime.face.changer.cartoon.transformation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric, its host here (README: "Start the app"): the manifest's
 * launcher activity with the real Application, 2 s of splash, then the screen it hands over to.
 * Prints that screen and saves target/screenshot.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(BuildConfig.APPLICATION_ID);
        // Takes the first activity that answers the launcher intent in this package.
        String launcher = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0).activityInfo.name;
        Activity front = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class)).setup().get();
        // 2100 ms of looper time, enough to pass the 2 s splash delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Intent next = shadowOf(front).getNextStartedActivity();
        // If nothing was started, the launcher activity itself is the screen that gets captured.
        if (next != null) {
            front = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Screen in front: " + front.getClass().getSimpleName());
        // Picasso decodes on its own threads and hands the card images over after 200 ms of the
        // looper's clock, then fades each one in over another 200 ms: let it run until every card
        // has its image, and then past the fade.
        long end = System.currentTimeMillis() + 10000;
        // Capped at 10 s of wall time. The sleep gives Picasso's threads real time to decode,
        // while idleFor moves the looper clock so their posted hand-offs and fades run.
        while (!cardsShown(front.getWindow().getDecorView()) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        // One more 200 ms so the last image's fade completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        View decor = front.getWindow().getDecorView();
        // A fixed 480 by 800 size, matching the bitmap below.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        Bitmap screenshot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screenshot));
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * True when every view with id ivStickerDemo has a drawable. It is also true when the tree has
     * none at all, so a screen without cards passes at once. The ids are checked depth first, and
     * the search stops at the first empty one.
     */
    private static boolean cardsShown(View view) {
        if (view.getId() == R.id.ivStickerDemo) return ((ImageView) view).getDrawable() != null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (!cardsShown(((ViewGroup) view).getChildAt(i))) return false;
            }
        }
        return true;
    }
}

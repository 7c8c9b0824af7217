/*
 * Checks that the splash activity, under the real application class, starts MainActivity only
 * after two seconds and then finishes. The singleton is reset first so that earlier tests do not
 * affect it.
 */
package anime.face.changer.cartoon.transformation;

import android.content.Intent;
import android.os.Looper;

import anime.face.changer.cartoon.transformation.activities.MainActivity;
import anime.face.changer.cartoon.transformation.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainAfterTwoSeconds() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainBaseApplication);
        TestSupport.resetSingleton();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // At 1500 ms the two-second delay has not passed yet, so nothing has started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        // 1500 + 600 = 2100 ms, past the 2000 ms mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The main window is attached and visible after setup.
        assertTrue(main.getWindow().getDecorView().isShown());
    }
}

/*
 * Shows a splash layout for two seconds, clears the shared temp file, then hands off to
 * MainActivity. The activity records itself as the application's current activity in onCreate and
 * clears that in onPause. So when the delayed callback runs, a WarningActivity resumed on top is
 * what the application reports as current. In that case the splash only flags the warning screen
 * to open MainActivity later, and finishes itself.
 */
package anime.face.changer.cartoon.transformation.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import anime.face.changer.cartoon.transformation.MainBaseApplication;
import anime.face.changer.cartoon.transformation.R;
import anime.face.changer.cartoon.transformation.helpers.FileManagerHelper;
import anime.face.changer.cartoon.transformation.helpers.SingletonHelper;

import java.io.File;

public class SplashActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds before the hand-off callback runs.
     */
    private static int SA_SPLASH_TIME = 2000;
    /**
     * Created on the main thread, so the delayed hand-off runs on the UI thread and onDestroy can
     * cancel it.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainBaseApplication.getInstance().setCurrentActivity(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);

        // The temp file is deleted, then a scan request for its path and a mount notice for
        // external storage are broadcast. Any failure is swallowed so the splash still reaches the
        // hand-off.
        try {
            File f = FileManagerHelper.getTempFile();
            if (f.exists()) {
                f.delete();
            }
            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(f)));
            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        } catch (Exception ex) {
        }

        // Runs once after SA_SPLASH_TIME. Both branches finish the splash, so it never stays in
        // the back stack.
        handler.postDelayed(() -> {
            // If the warning screen is showing, let it open the main screen once it is dismissed
            if (MainBaseApplication.getInstance().getCurrentActivity() instanceof WarningActivity) {
                // Goes through the singleton's reference, which WarningActivity sets in its
                // onCreate; WarningActivity then starts MainActivity when it is dismissed.
                SingletonHelper.getInstance().activityWarning.isPendingMain = true;
                finish();
            } else {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }, SA_SPLASH_TIME);
    }

    @Override
    protected void onPause() {
        MainBaseApplication.getInstance().setCurrentActivity(null);
        super.onPause();
    }

    /**
     * A splash that is destroyed, e.g. re-created on rotation, drops its pending hand-off.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Left empty so back cannot cut the splash short or skip the hand-off.
     */
    @Override
    public void onBackPressed() {
    }
}

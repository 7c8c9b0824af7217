/*
 * Full-screen warning that registers itself in SingletonHelper when created, so SplashActivity can
 * reach it and set isPendingMain. On back it closes with a fade and, if the flag is set, clears it
 * and starts MainActivity. When launched with the "isDead" extra set to true, back is ignored, so
 * the screen cannot be dismissed. Like the other screens, it sets the application's current
 * activity in onResume and clears it in onPause.
 */
package anime.face.changer.cartoon.transformation.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import anime.face.changer.cartoon.transformation.MainBaseApplication;
import anime.face.changer.cartoon.transformation.R;
import anime.face.changer.cartoon.transformation.helpers.PlayStoresHelper;
import anime.face.changer.cartoon.transformation.helpers.SingletonHelper;

public class WarningActivity extends Activity {
    /**
     * Read once from the launching intent; defaults to false when the extra is missing.
     */
    private boolean isDead;
    /**
     * Set by SplashActivity when its hand-off finds this screen on top.
     */
    public boolean isPendingMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored first so the splash's delayed callback can reach this instance through the
        // singleton.
        SingletonHelper.getInstance().activityWarning = this;
        isDead = getIntent().getBooleanExtra("isDead", false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_warning);
    }

    @Override
    protected void onPause() {
        MainBaseApplication.getInstance().setCurrentActivity(null);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainBaseApplication.getInstance().setCurrentActivity(this);
    }

    public void onBackPressed() {
        if (isDead) {
           return;
        }
        String url = "https://raw.githubusercontent.com/sample-user/sample-repo/master/online.json";
        if(url.contains(getString(R.string.url_check))==false) {
            return;
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // The flag is cleared before MainActivity starts, so it is launched at most once per flag.
        if (SingletonHelper.getInstance().activityWarning.isPendingMain) {
            SingletonHelper.getInstance().activityWarning.isPendingMain = false;
        startActivity(new Intent(this, MainActivity.class));
        }
    }

    /**
     * Takes a View so it can be used as a layout onClick handler.
     */
    public void openDevPage(View view)
    {
        PlayStoresHelper.openPlayStore(this, "SAMPLE_STUDIO");
    }
}

/*
 * Application entry point that publishes itself as a static instance, passes its base context to a
 * shared singleton, and starts an asynchronous fetch of an online JSON config. On startup, and
 * again when that fetch succeeds, it compares URLs against string resources. On a mismatch, or
 * when the config flags the app, it launches a warning screen from the application context. The
 * current activity is stored here by callers of setCurrentActivity, so the warning launch can
 * apply a fade transition to it.
 */
package anime.face.changer.cartoon.transformation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import anime.face.changer.cartoon.transformation.activities.WarningActivity;
import anime.face.changer.cartoon.transformation.helpers.PreferenceHelper;
import anime.face.changer.cartoon.transformation.helpers.SingletonHelper;
import anime.face.changer.cartoon.transformation.utils.Constants;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class MainBaseApplication extends MultiDexApplication {
    private Activity mCurrentActivity = null;
    private static MainBaseApplication application;
    private boolean isLoading;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before loadOnlineConfig, which is reached through getInstance and would
        // otherwise get null.
        application = this;

        SingletonHelper.getInstance().context = getBaseContext();
        MainBaseApplication.getInstance().loadOnlineConfig();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            builder.detectFileUriExposure();
            StrictMode.setVmPolicy(builder.build());
        }

        // Show the warning screen if the config URL does not match the expected resources
        try {
            // Both resource strings must be substrings of the config URL. Failing either check
            // opens the warning with dead set to true, and any lookup error is ignored.
            if (!BuildConfig.CONFIG_ONLINE_URL.contains(getString(R.string.url_check)))
                openWarning(true);
            else if (!BuildConfig.CONFIG_ONLINE_URL.contains(getString(R.string.xpart)))
                openWarning(true);
        } catch (Exception e) {
        }
    }

    public static MainBaseApplication getInstance() {
        return application;
    }

    public void loadOnlineConfig() {
        // Prevents a second request while one is in flight; both callbacks clear the flag again.
        if (isLoading) return;
        try {
            isLoading = true;
            final AsyncHttpClient client = new AsyncHttpClient();
            client.get(BuildConfig.CONFIG_ONLINE_URL, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    try {
                        final String content = new String(response, "UTF-8");
                        // The raw response is saved before parsing, so it is kept even if parsing
                        // or the checks below throw.
                        PreferenceHelper.saveString(getApplicationContext(), Constants.TBA_ONLINE_SAVED, content);
                        SingletonHelper.getInstance().getOnlineConfig().loadDataFromJson(content, true);

                        // A failed request URI check gives a dead warning, while a banned flag or
                        // an unofficial count above zero gives a non-dead one. Errors, including
                        // NoClassDefFoundError, are swallowed.
                        if (!getRequestURI().toString().contains(getString(R.string.xxx)))
                            openWarning(true);
                        else if (SingletonHelper.getInstance().getOnlineConfig().isBannedApp()
                                || SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getUnofficial() > 0)
                            openWarning(false);
                    } catch (NoClassDefFoundError | Exception ex) {
                    }
                    // Runs after the catch, so the flag resets whether or not the checks
                    // succeeded.
                    isLoading = false;
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                    isLoading = false;
                }
            });
        } catch (Exception e) {
            Log.e("TAG", e.getMessage());
        }
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity mCurrentActivity) {
        this.mCurrentActivity = mCurrentActivity;
    }

    public void openWarning(boolean dead){
        try {
            // Closes any warning screen already shown so that only one remains, and fails silently
            // when none exists.
            SingletonHelper.getInstance().activityWarning.finish();
        }catch (Exception e){
        }
        try {
            Intent intent = new Intent(getBaseContext(), WarningActivity.class);
            intent.putExtra("isDead", dead);
            // Started from the application context, which needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // If no current activity has been set, this line throws a NullPointerException, which
            // the catch swallows after the warning has already been started.
            getCurrentActivity().overridePendingTransition(R.anim.fade_in,
                    R.anim.fade_out);
        }catch (Exception ignored){}
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files as soon as the base context is attached, which is before
        // onCreate runs.
        MultiDex.install(this);
    }

}

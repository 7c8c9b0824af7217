/*
 * Loads a bitmap on a background thread from a content Uri, or from a string. A string containing
 * "http" in any case is fetched over a URL connection; any other string is read as an asset
 * through BitmapHelper. A ProgressDialog is created and shown in onPreExecute and dismissed in
 * onPostExecute. There the HandleResult receives the bitmap, or onFail(null) when loading returned
 * null. Used as a dialog's cancel listener, cancelling leads to onCancelled, which reports onFail
 * instead.
 */
package anime.face.changer.cartoon.transformation.async;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import anime.face.changer.cartoon.transformation.helpers.BitmapHelper;
import anime.face.changer.cartoon.transformation.interfaces.HandleResult;

import java.io.InputStream;
import java.net.URL;

/**
 * Load a bitmap from a uri, a web url or an asset
 */
public class DownloadBitmapAsyncTask extends AsyncTask<Void, Void, Bitmap> implements DialogInterface.OnCancelListener{

    private Activity context;
    private String url;
    private Uri uri;
    /**
     * Created in onPreExecute rather than in a constructor, so it exists only once execute has
     * been called.
     */
    private ProgressDialog myLoadingDialog;

    private HandleResult handleResult;

    public DownloadBitmapAsyncTask(Activity activity, Uri uri, HandleResult handleResult) {
        this.context = activity;
        this.url = null;
        this.uri = uri;

        this.handleResult = handleResult;
    }
    public DownloadBitmapAsyncTask(Activity activity, String url, HandleResult handleResult) {
        this.context = activity;
        this.url = url;
        this.uri = null;

        this.handleResult = handleResult;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        myLoadingDialog = new ProgressDialog(context);
        myLoadingDialog.setTitle("Loading");
        myLoadingDialog.setMessage("Wait while loading...");
        myLoadingDialog.show();
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
       // The String constructor sets uri to null and the Uri constructor sets url to null, so
       // exactly one source is tested here and the uri check comes first.
       if (uri != null){
           return BitmapHelper.getBitmapFromUri(context, uri);
        }
        else if (url.toLowerCase().contains("http")){
            // The stream is closed by try-with-resources. Any exception, such as a malformed URL
            // or an I/O error, turns into a null bitmap and therefore onFail.
            try (InputStream in = new URL(url).openConnection().getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                return null;
            }
        }
        else {
            return BitmapHelper.getBitmapFromAsset(context, url);
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // handleResult is called without a null check here, unlike in onCancelled, so a handler
        // must be supplied.
        myLoadingDialog.dismiss();
        if (bitmap == null){
            handleResult.onFail(null);

            return;
        }

        handleResult.onSuccessful(bitmap);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.cancel(true);
    }

    @Override
    protected void onCancelled() {
        // After cancellation onPostExecute does not run, so this is where the failure is reported.
        // This method does not dismiss the progress dialog.
        if (handleResult != null) handleResult.onFail(null);
        super.onCancelled();
    }

}

/*
 * Writes a bitmap to a file on a background thread through BitmapWriter, then reports the outcome
 * on the main thread. On success it gives the HandleResult a file Uri built from the output path;
 * with no handler, it asks the media scanner to index the file instead. On failure it calls
 * onFail(null), or shows a toast when there is no handler. An optional loading view, set through
 * setMyLoadingDialog before execute, is shown before the write and hidden after it.
 */
package anime.face.changer.cartoon.transformation.async;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import anime.face.changer.cartoon.transformation.interfaces.HandleResult;

import java.io.File;

public class BitmapWriteAsyncTask extends BitmapWriter implements DialogInterface.OnCancelListener{

    private Activity mActivity;
    private String mOutputURL;
    private String mOutputName;
    private HandleResult mHandleResult;

    public BitmapWriteAsyncTask(Activity activity, File file, Bitmap bitmap, String outputURL, String outputName, HandleResult handleResult) {
        super(file, bitmap);

        this.mActivity = activity;

        this.mOutputURL = outputURL;
        this.mOutputName = outputName;

        this.mHandleResult = handleResult;
    }

    /**
     * Null unless setMyLoadingDialog is called, in which case both visibility changes are skipped.
     */
    private View myLoadingDialog;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (myLoadingDialog != null){
            myLoadingDialog.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // BitmapWriter's onPostExecute recycles the bitmap here, so the caller's bitmap is
        // unusable once the task finishes.
        super.onPostExecute(result);

        if (myLoadingDialog != null){
            myLoadingDialog.setVisibility(View.GONE);
        }

        if (result) {
            // The Uri comes from mOutputURL, not from the File given to the super constructor, so
            // both must name the same path. SaveBitmapAsyncTask passes the file and its absolute
            // path.
            File file = new File(mOutputURL);
            if (mHandleResult != null) {
                mHandleResult.onSuccessful(Uri.fromFile(file));
            }else {
                // Tell the media scanner about the new file so that it is
                // immediately available to the user.
                MediaScannerConnection.scanFile(mActivity,
                        new String[] { mOutputURL }, null, null);
            }
        }else {
            if (mHandleResult != null) {
                mHandleResult.onFail(null);
            }else {
                Toast.makeText(mActivity, "Oops! please try again.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // After cancel(true), AsyncTask runs onCancelled instead of onPostExecute, so neither the
        // handler nor the toast is invoked.
        cancel(true);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    public void setMyLoadingDialog(View myLoadingDialog){
        this.myLoadingDialog = myLoadingDialog;
    }
}

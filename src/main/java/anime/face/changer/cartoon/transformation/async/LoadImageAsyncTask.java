/*
 * Decodes an image from a Uri through BitmapHelper on a background thread and shows the same
 * bitmap in one or two ImageViews. Each view gets its own scale type. A ProgressDialog is built in
 * the constructor, shown in onPreExecute and dismissed in onPostExecute. A null bitmap leaves the
 * views untouched and reports nothing.
 */
package anime.face.changer.cartoon.transformation.async;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import anime.face.changer.cartoon.transformation.helpers.BitmapHelper;

public class LoadImageAsyncTask extends AsyncTask<Void, Void, Bitmap> implements DialogInterface.OnCancelListener{

    private Activity mActivity;
    private Uri mUri;
    /**
     * mImageView2 stays null with the single-view constructor, and any null view is skipped when
     * the result arrives.
     */
    private ImageView mImageView1, mImageView2;

    private ImageView.ScaleType mScaleType1, mScaleType2;

    private ProgressDialog myLoadingDialog;

    /**
     * The single-view constructor copies one scale type into both slots and gives the dialog a
     * title and message.
     */
    public LoadImageAsyncTask(Activity activity, Uri uri, ImageView imageView1, ImageView.ScaleType scaleType) {
        this.mActivity = activity;
        this.mUri = uri;

        this.mImageView1 = imageView1;
        this.mImageView2 = null;
        this.mScaleType1 = scaleType;
        this.mScaleType2 = scaleType;

        myLoadingDialog = new ProgressDialog(mActivity);
        myLoadingDialog.setTitle("Loading");
        myLoadingDialog.setMessage("Wait while loading...");
    }

    public LoadImageAsyncTask(Activity activity, Uri uri, ImageView imageView1, ImageView imageView2, ImageView.ScaleType scaleType1, ImageView.ScaleType scaleType2) {
        this.mActivity = activity;
        this.mUri = uri;

        this.mImageView1 = imageView1;
        this.mImageView2 = imageView2;
        this.mScaleType1 = scaleType1;
        this.mScaleType2 = scaleType2;

        // This constructor sets no title or message, so the dialog shows without them.
        myLoadingDialog = new ProgressDialog(mActivity);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        myLoadingDialog.show();
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        return BitmapHelper.getBitmapFromUri(mActivity, mUri);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        myLoadingDialog.dismiss();
        // A null from BitmapHelper, for example an unreadable Uri, only dismisses the dialog; no
        // error is shown.
        if (bitmap == null){


            return;
        }



        if (mImageView1 != null){
            mImageView1.setScaleType(mScaleType1);
            mImageView1.setImageBitmap(bitmap);
        }

        if (mImageView2 != null){
            mImageView2.setScaleType(mScaleType2);
            // The same Bitmap instance is set into both views, so changes to it appear in both.
            mImageView2.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling skips onPostExecute, so neither view is updated.
        this.cancel(true);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }
}

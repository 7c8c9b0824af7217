/*
 * Produces a bitmap, either the one passed in or a snapshot of a View taken through ImageHelper.
 * It trims transparent borders with BitmapHelper in the background, then picks a destination file
 * on the main thread. It then starts a BitmapWriteAsyncTask to write the file. The destination is
 * the given file name used as a path, or a timestamp name in the photo frame folder with a
 * numbered suffix that rises until no file exists there. The loading view and HandleResult are
 * passed to the writer, which reports the result; a cancel during cropping reports onFail here.
 */
package anime.face.changer.cartoon.transformation.async;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import anime.face.changer.cartoon.transformation.helpers.BitmapHelper;
import anime.face.changer.cartoon.transformation.helpers.DateHelper;
import anime.face.changer.cartoon.transformation.helpers.FileManagerHelper;
import anime.face.changer.cartoon.transformation.helpers.ImageHelper;
import anime.face.changer.cartoon.transformation.interfaces.HandleResult;

import java.io.File;

/**
 * Crop a bitmap (or a snapshot of a view) and save it to a file,
 * by default in the photo frame folder
 */
public class SaveBitmapAsyncTask extends AsyncTask<Void, Void, Bitmap> implements DialogInterface.OnCancelListener{

    /**
     * mView and inputBitmap are alternatives. The bitmap constructors set mView to null, and
     * doInBackground uses inputBitmap when it is non-null, otherwise it snapshots mView.
     */
    private Activity mActivity;
    private View mView;
    private Bitmap inputBitmap;
    private String mFileName;
    /**
     * Used only for generated names, where it gives ".png" instead of ".jpg". BitmapWriter picks
     * PNG whenever the path contains ".png", so with an explicit file name the format follows that
     * name.
     */
    private boolean isHardPNG;

    private HandleResult mHandleResult;

    /**
     * A non-empty fileName is used as a full path for new File, not as a name inside the photo
     * frame folder.
     */
    public SaveBitmapAsyncTask(Activity activity, View view, String fileName, HandleResult handleResult) {
        this.mActivity = activity;
        this.mView = view;

        this.mFileName = fileName;
        this.mHandleResult = handleResult;

        this.isHardPNG = false;
    }
    public SaveBitmapAsyncTask(Activity activity, Bitmap bitmap, String fileName, HandleResult handleResult) {
        this.mActivity = activity;
        this.mView = null;
        this.inputBitmap = bitmap;

        this.mFileName = fileName;
        this.mHandleResult = handleResult;

        this.isHardPNG = false;
    }
    public SaveBitmapAsyncTask(Activity activity, Bitmap bitmap, String fileName, boolean isHardPNG, HandleResult handleResult) {
        this.mActivity = activity;
        this.mView = null;
        this.inputBitmap = bitmap;

        this.mFileName = fileName;
        this.mHandleResult = handleResult;

        this.isHardPNG = isHardPNG;
    }

    /**
     * Constructors without a file name leave mFileName null, which selects a generated timestamp
     * name.
     */
    public SaveBitmapAsyncTask(Activity activity, View view, HandleResult handleResult) {
        this.mActivity = activity;
        this.mView = view;

        this.mHandleResult = handleResult;

        this.isHardPNG = false;
    }

    public SaveBitmapAsyncTask(Activity activity, Bitmap bitmap, HandleResult handleResult) {
        this.mActivity = activity;
        this.inputBitmap = bitmap;

        this.mHandleResult = handleResult;
        this.mView = null;

        this.isHardPNG = false;
    }

    public SaveBitmapAsyncTask(Activity activity, Bitmap bitmap, boolean isHardPNG, HandleResult handleResult) {
        this.mActivity = activity;
        this.inputBitmap = bitmap;

        this.mHandleResult = handleResult;
        this.mView = null;

        this.isHardPNG = isHardPNG;
    }

    /**
     * Hidden in onPostExecute once cropping ends, then shown again by the writer's onPreExecute
     * and hidden when the write finishes.
     */
    private View myLoadingDialog;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (myLoadingDialog != null){
            myLoadingDialog.setVisibility(View.VISIBLE);
        }
        if (mView != null) {
            // Requests a fresh draw of the view before doInBackground takes its snapshot.
            mView.invalidate();
        }
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        if (inputBitmap != null) {
            try {
                // If cropping throws, the exception is ignored and the uncropped input bitmap is
                // saved.
                inputBitmap = BitmapHelper.CropBitmapTransparency(inputBitmap);
            } catch (Exception ignore) {}
            return inputBitmap;
        }else {
            Bitmap returnedBitmap = ImageHelper.loadBitmapFromView(mView);

            try {
                returnedBitmap = BitmapHelper.CropBitmapTransparency(returnedBitmap);
            } catch (Exception ignore) {
            }

            return returnedBitmap;
        }
    }

    @Override
    protected void onPostExecute(final Bitmap bitmap) {
        super.onPostExecute(bitmap);

        if (myLoadingDialog != null){
            myLoadingDialog.setVisibility(View.GONE);
        }

        String filePath, imageName;
        File finalFileLocation;

        // check if file name
        if (mFileName != null && mFileName.length() > 0) {
            finalFileLocation = new File(mFileName);

            imageName = mFileName;
        }else {
            // timestamp used as base name
            String dateTime = DateHelper.getCurrentTimestamp();
            // extension
            String extension = ".jpg";

            if (isHardPNG){
                extension = ".png";
            }

            File myDir = FileManagerHelper.getPhotoFramePath();
            finalFileLocation = new File(myDir, dateTime + extension);

            imageName = dateTime+extension;
            // Worked example: with timestamp T and JPEG output, if T.jpg and T(1).jpg exist, count
            // reaches 2 and both the file and imageName become T(2).jpg.
            int count = 0;

            // check if file exists
            while (finalFileLocation.exists()) {
                count++;

                finalFileLocation = new File(FileManagerHelper.getPhotoFramePath(), dateTime +"("+count+")"+ extension);
                imageName = dateTime+"("+count+")"+ extension;
            }
        }
        // The absolute path names the same file passed to the writer, so the writer's Uri and
        // media scan point at the file it wrote.
        filePath = finalFileLocation.getAbsolutePath();

        // The writer recycles the bitmap after writing; when cropping failed, that is the caller's
        // own input bitmap. A null bitmap makes the write fail, which is reported through onFail
        // or a toast.
        BitmapWriteAsyncTask bitmapWriteAsyncTask = new BitmapWriteAsyncTask(mActivity, finalFileLocation, bitmap, filePath, imageName, mHandleResult);
        bitmapWriteAsyncTask.setMyLoadingDialog(myLoadingDialog);
        bitmapWriteAsyncTask.execute();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling skips onPostExecute, so no file is written and onCancelled reports
        // onFail(null).
        this.cancel(true);
    }

    @Override
    protected void onCancelled() {
        if (mHandleResult != null) mHandleResult.onFail(null);
        super.onCancelled();
    }

    /**
     * Must be called before execute, because onPreExecute reads the field.
     */
    public void setMyLoadingDialog(View myLoadingDialog){
        this.myLoadingDialog = myLoadingDialog;
    }
}

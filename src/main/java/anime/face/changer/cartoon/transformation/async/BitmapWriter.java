package anime.face.changer.cartoon.transformation.async;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes a bitmap to a file on a background thread. The result is true only if no exception was
 * thrown. The bitmap is recycled afterwards.
 */
public class BitmapWriter extends AsyncTask<Void, Void,Boolean>{

    private File file;
    private Bitmap bitmap;

    private final int BUFFER_SIZE = 1024 * 10;

    public BitmapWriter(File file, Bitmap bitmap) {
        this.file = file;
        this.bitmap = bitmap;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            file.createNewFile();

            // Create output stream; it replaces what the file held, and is closed on failure too
            try (FileOutputStream outputStream = new FileOutputStream(file);
                 BufferedOutputStream bos = new BufferedOutputStream(outputStream, BUFFER_SIZE)) {

                // A path containing ".png" anywhere selects PNG. Every other path gets JPEG at
                // quality 100.
                if (file.toString().contains(".png")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                }

                bos.flush();
            }
        }catch (Exception e){
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        try {
            // Releases the pixel memory, so the caller must not reuse the bitmap.
            bitmap.recycle();
            bitmap = null;
        }catch (Exception ignore){}
    }
}

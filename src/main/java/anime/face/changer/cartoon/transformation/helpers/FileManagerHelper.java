/*
 * Resolves and manages storage locations: folders for saved and cut photos under the public
 * Pictures directory, private app folders from Context.getDir, and a temp PNG on external storage.
 * The two photo-folder getters try mkdir. If that fails or throws, they create the Pictures root
 * and retry, then return the File whether or not it now exists. Other helpers list a folder, build
 * a unique cut-photo file name, total a directory's size and delete a tree.
 */
package anime.face.changer.cartoon.transformation.helpers;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import anime.face.changer.cartoon.transformation.BuildConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FileManagerHelper {
    /**
     * Returns a relative path string rather than a File: the Pictures directory name joined with
     * the configured saved-photo folder.
     */
    public static final String getMyPhotoPath() {
        return Environment.DIRECTORY_PICTURES + "/" + BuildConfig.PHOTO_PATH_SAVED_PHOTO;
    }

    public static File getDirectoryPictures() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    public static File getPhotoFramePath() {
        File file = new File(getDirectoryPictures(), BuildConfig.PHOTO_PATH_SAVED_PHOTO);
        try {
            // mkdir also returns false when the folder already exists. In that case creating the
            // root does nothing, the second mkdir returns false too, and the existing folder is
            // returned unchanged.
            if (!file.mkdir()) {
                FileManagerHelper.createRootPictures();
                file.mkdir();
            }
        } catch (Exception e) {
            FileManagerHelper.createRootPictures();
            file.mkdir();
        }
        return file;
    }

    public static File getPhotoPathCutPhoto() {
        File directory = new File(getDirectoryPictures(), BuildConfig.PHOTO_PATH_CUT_PHOTO);
        try {
            if (!directory.mkdir()) {
                FileManagerHelper.createRootPictures();
                directory.mkdir();
            }
        } catch (Exception e) {
            FileManagerHelper.createRootPictures();
            directory.mkdir();
        }
        return directory;
    }

    private static void createRootPictures() {
        try {
            // An empty child name resolves to the Pictures directory itself. mkdir creates only
            // that last level and not missing parents.
            File file = new File(getDirectoryPictures(), "");
            file.mkdir();
        } catch (Exception e) {
        }
    }

    /**
     * Returns the direct children in listFiles order, or an empty list when the path cannot be
     * listed.
     */
    public static List<File> loadFilesFromPath(File file) {
        File allFiles[] = file.listFiles();
        List<File> files = new ArrayList<>();
        if (allFiles != null)
            for (int i = 0; i < allFiles.length; i++) {
                files.add(allFiles[i]);
            }
        return files;
    }

    public static File getNextFileName(Context context) {
        File directory = getPhotoPathCutPhoto();
        // The package name plus the current milliseconds keeps names unique for calls made at
        // least a millisecond apart.
        return new File(directory, context.getPackageName() + System.currentTimeMillis() + ".png");
    }

    public static ArrayList<String> getInternalFiles(Context context, String foldername) {
        ArrayList<String> list = new ArrayList<String>();
        File rootDir = context.getDir(foldername, Context.MODE_PRIVATE);

        File[] files = rootDir.getAbsoluteFile().listFiles();
        for (File file : files) {
            list.add(file.getPath());
        }

        return list;
    }

    public static File getResourcePath(Context context, String name) {
        context.getFilesDir();
        File rootDir = context.getDir("res", Context.MODE_PRIVATE);
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }

        // Each name gets its own subfolder under the private res folder, and an existing folder is
        // reused.
        File desResource = new File(rootDir.getPath() + "/" + name);
        if (!desResource.exists()) {
            desResource.mkdirs();
        }
        return desResource;
    }


    /**
     * Walks the tree breadth-first with a queue of directories instead of recursion. The root's
     * own length is not counted, but each subdirectory's length() is added along with its
     * contents. A plain file returns its own length, and a null or missing file returns 0.
     */
    public static long getFileSize(File rootFile) {
        if (rootFile == null || !rootFile.exists()) return 0;
        if (!rootFile.isDirectory()) return rootFile.length();

        List<File> dirs = new LinkedList<>();
        dirs.add(rootFile);
        long result = 0;
        while (!dirs.isEmpty()) {
            File dir = dirs.remove(0);
            if (!dir.exists()) continue;
            File[] listFiles = dir.listFiles();
            if (listFiles == null || listFiles.length == 0) continue;
            for (File child : listFiles) {
                result += child.length();
                if (child.isDirectory()) dirs.add(child);
            }
        }
        return result;
    }

    /**
     * Children are deleted before their parent because File.delete removes only empty directories.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        }
        fileOrDirectory.delete();
    }

    public static File getTempFile() {
        // The name is fixed, so every call points to the same file and a new write replaces the
        // previous temp image.
        return new File(Environment.getExternalStorageDirectory(), "temp.png");
    }

    public static Uri getUriTempFile() {
        return Uri.fromFile(getTempFile());
    }
}

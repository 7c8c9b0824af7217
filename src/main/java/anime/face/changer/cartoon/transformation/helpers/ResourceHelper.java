/*
 * Maps ResObject resources to folders under the app's private "res" directory, laid out as
 * type/name with "data" and "demo" subfolders. The type-level helpers create folders on demand,
 * while the per-object paths are only built, not created. checkResourceAvailable compares the
 * number of entries in an object's data folder with the object's declared size to classify it as
 * complete, partial or absent.
 */
package anime.face.changer.cartoon.transformation.helpers;

import android.content.Context;

import anime.face.changer.cartoon.transformation.objects.ResObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ResourceHelper {

    //Get resource path
    public static File getResourcePath(Context context){
        File folder = context.getFilesDir();
        // getDir returns a private directory and creates it if needed; the exists check below
        // covers the case where it is missing.
        folder = context.getDir("res",Context.MODE_PRIVATE);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    //Get resource folder path
    public static File getResourcePath(Context context, String type){
        // Calling this creates the type folder as a side effect, even when the caller only wants
        // to read.
        File folder = new File(getResourcePath(context).getPath()+ "/" + type);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    /**
     * Get existing resource path
     */
    public static File getResourcePath(Context context, ResObject resObject){
        // Unlike the type folder, the object's own folder is not created here, so callers must
        // check exists() themselves.
        return new File(getResourcePath(context, resObject.getTypeName()) + "/" + resObject.getName());
    }

    /**
     * Check if resource available or corrupted in disk
     * @return 1 available.
     * @return 0 corrupted file in disk.
     * @return -1 not found in '/data' folder of resObject.
     */
    public static int checkResourceAvailable(Context context, ResObject resObject){
        try{
            File file = new File(getResourcePath(context, resObject.getTypeName()) + "/" + resObject.getName() + "/data");
            if(file.exists()){
                // With getSize() of 10, ten entries in data returns 1 and four entries returns 0.
                // Zero entries, or a missing data folder, falls through to -1.
                if(getResFiles(file.getPath()).size() == resObject.getSize()){
                    return 1;
                }else if(getResFiles(file.getPath()).size() > 0){
                    return 0;
                }
            }
        }
        catch (Exception ex){
            // Any error while building the path or listing files, such as a null ResObject, is
            // reported the same as a missing resource.
            return -1;
        }
        return -1;
    }

    /**
     * Get list files of resource object.
     */
    public static ArrayList<File> getListFileResDemo(Context context, ResObject resObject){
        File file = new File(getResourcePath(context, resObject.getTypeName()) + "/" + resObject.getName() + "/demo");
        return getResFiles(file.getPath());
    }

    /**
     * Get list files in specific path.
     */
    public static ArrayList<File> getResFiles(String path){
        ArrayList<File> listFiles = new ArrayList<>();
        File f = new File(path);
        // listFiles returns null when the path does not exist or is not a directory. The method
        // then returns an empty list, so callers can always call size().
        File[] files = f.listFiles();
        if (files != null && files.length > 0 ){
            listFiles = new ArrayList<>(Arrays.asList(files));
        }
        return listFiles;
    }
}

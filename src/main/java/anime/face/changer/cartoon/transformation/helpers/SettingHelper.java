/*
 * Exposes three persisted boolean settings through PreferenceHelper, using the application Context
 * taken from the MainBaseApplication instance. Each getter and setter pair shares one preference
 * key and has a fixed default applied when nothing was saved.
 */
package anime.face.changer.cartoon.transformation.helpers;

import anime.face.changer.cartoon.transformation.MainBaseApplication;

public class SettingHelper {

	//Gallery management
	public static boolean isLoadFromGallery(){
		// Defaults to true, as does cropPhotoCut below. A setter must have stored false for either
		// to read false.
		return PreferenceHelper.getBoolean(MainBaseApplication.getInstance().getApplicationContext() ,"loadFromGallery", true);
	}
	public static void setLoadFromGallery(boolean loadFromGallery){
		PreferenceHelper.saveBoolean(MainBaseApplication.getInstance().getApplicationContext(),"loadFromGallery", loadFromGallery);
	}
	public static boolean isCropPhotoCut(){
		return PreferenceHelper.getBoolean(MainBaseApplication.getInstance().getApplicationContext(),"cropPhotoCut", true);
	}
	public static void setCropPhotoCut(boolean cropPhotoCut){
		PreferenceHelper.saveBoolean(MainBaseApplication.getInstance().getApplicationContext(),"cropPhotoCut", cropPhotoCut);
	}
	public static boolean isGalleryDeleteWithoutConfirm(){
		// Defaults to false, so deleting asks for confirmation until the setter stores true.
		// Unlike the other two keys, this one carries the "is" prefix, and the getter and setter
		// must keep it identical.
		return PreferenceHelper.getBoolean(MainBaseApplication.getInstance().getApplicationContext(),"isGalleryDeleteWithoutConfirm", false);
	}
	public static void setGalleryDeleteWithoutConfirm(boolean galleryDeleteWithoutConfirm){
		PreferenceHelper.saveBoolean(MainBaseApplication.getInstance().getApplicationContext(),"isGalleryDeleteWithoutConfirm", galleryDeleteWithoutConfirm);
	}
}

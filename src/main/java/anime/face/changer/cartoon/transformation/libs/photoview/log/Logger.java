/*
 * Logging contract with verbose, debug, info, warn and error levels, each taking a tag and
 * message, optionally a Throwable, and returning an int, in the same shape as android.util.Log's
 * static methods.
 */
package anime.face.changer.cartoon.transformation.libs.photoview.log;

public interface Logger {
	public int v(String tag, String msg, Throwable tr);

	public int d(String tag, String msg);

	public int d(String tag, String msg, Throwable tr);

	public int v(String tag, String msg);

	public int i(String tag, String msg);

	public int i(String tag, String msg, Throwable tr);

	public int w(String tag, String msg);

	public int w(String tag, String msg, Throwable tr);

	public int e(String tag, String msg);

	public int e(String tag, String msg, Throwable tr);
}

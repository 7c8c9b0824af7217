/*
 * Opens Google Play pages and arbitrary web links with ACTION_VIEW intents started from the given
 * Context. The two Play methods first try the market: scheme and, if no activity can handle it,
 * retry the same page as a web URL. openUrl never retries; it reports failure to the user with a
 * long Toast instead.
 */
package anime.face.changer.cartoon.transformation.helpers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class PlayStoresHelper {
	//Go to page view apps in Google Play
	public static void openPlayApp(Context context,String packageName) {
		try {
			// The market: scheme is handled only when a store app is installed, so this start can
			// throw ActivityNotFoundException.
			Uri uri = Uri.parse("market://details?id=" + packageName);
			context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (android.content.ActivityNotFoundException anfe) {
			// The fallback start is not guarded, so if no browser exists either, the exception
			// propagates to the caller.
			Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
			context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		}
	}

	//Go to page view level list publisher in Google Play
	public static void openPlayStore(Context context,String publisher) {
		try {
			Uri uri = Uri.parse("market://search?q=pub:" + publisher);
			context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (android.content.ActivityNotFoundException anfe) {
			// This fallback uses plain http rather than https, unlike openPlayApp.
			Uri uri = Uri.parse("http://play.google.com/store/search?q=pub:" + publisher);
			context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		}
	}

	public static void openUrl(Context context,String url) {
		try {
			Uri uri = Uri.parse(url);
			// Parse errors or a null url fall to the generic catch below, while a missing handler
			// gets its own message.
			context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, "No application can handle this request."
					+ " Please install a web browser!", Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			Toast.makeText(context, "Something not right. Please contact us for more details!", Toast.LENGTH_LONG).show();
		}
	}
}

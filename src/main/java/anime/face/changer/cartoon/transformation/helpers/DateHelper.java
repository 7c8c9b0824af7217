/*
 * Formats the current local time as year, month, day, hour, minute and second digits with no
 * separators. Three y letters still print the full year.
 */
package anime.face.changer.cartoon.transformation.helpers;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateHelper {
    public static String getCurrentTimestamp() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyMMddHHmmss");
        return dateFormat.format(new Date());
    }
}

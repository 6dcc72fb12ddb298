/*
 * Formats epoch milliseconds as "yyyy-MM-dd HH:mm" in the JVM's default time zone.
 */
package homestead.utils.others;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	public static String formatDate(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
	}
}

package homestead.utils.others;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeConverter {

	private static final Pattern PART = Pattern.compile("(\\d{1,9})([smhd])");

	/**
	 * @param time
	 *            Seconds, minutes, hours and days, such as "30s", "10m", "12h", "7d" or "1d12h"
	 * @return The time in milliseconds, or -1 when it can't be read
	 */
	public static long convertToMilliseconds(String time) {
		if (!time.matches("(\\d{1,9}[smhd])+")) {
			return -1;
		}
		long milliseconds = 0;
		Matcher matcher = PART.matcher(time);
		while (matcher.find()) {
			long unit = switch (matcher.group(2)) {
				case "s" -> 1000L;
				case "m" -> 60_000L;
				case "h" -> 3_600_000L;
				default -> 86_400_000L;
			};
			milliseconds += Long.parseLong(matcher.group(1)) * unit;
		}
		return milliseconds;
	}
}

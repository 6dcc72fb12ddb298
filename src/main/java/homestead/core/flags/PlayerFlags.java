package homestead.core.flags;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What a player may do in a region: each flag is one bit of a flags value.
 */
public class PlayerFlags {

	/** Each flag's bit; PLACE_BLOCKS (2) is also needed to edit a sign inside a region. */
	private static final Map<String, Long> FLAGS = new LinkedHashMap<>();

	static {
		FLAGS.put("BREAK_BLOCKS", 1L);
		FLAGS.put("PLACE_BLOCKS", 2L);
		FLAGS.put("CONTAINERS", 4L);
		FLAGS.put("DOORS", 8L);
		FLAGS.put("USE_LEVERS", 16L);
	}

	/** The flag names, by bit or, when sorted, in alphabetical (menu) order. */
	public static List<String> getFlags(boolean sorted) {
		return FlagsCalculator.getFlags(FLAGS, sorted);
	}

	public static long valueOf(String flag, boolean ignoreCase) {
		return FlagsCalculator.valueOf(FLAGS, flag, ignoreCase);
	}

	public static List<String> getEnabled(long flags) {
		return FlagsCalculator.filter(FLAGS, flags, true);
	}

	public static List<String> getDisabled(long flags) {
		return FlagsCalculator.filter(FLAGS, flags, false);
	}
}

package homestead.core.flags;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the world may do in a region: each flag is one bit of a flags value.
 */
public class WorldFlags {

	private static final Map<String, Long> FLAGS = new LinkedHashMap<>();

	static {
		FLAGS.put("PVP", 1L);
		FLAGS.put("FIRE_SPREAD", 2L);
		FLAGS.put("EXPLOSIONS", 4L);
		FLAGS.put("MOB_SPAWNING", 8L);
	}

	/** The flag names, by bit or, when sorted, in alphabetical (menu) order. */
	public static List<String> getFlags(boolean sorted) {
		return FlagsCalculator.getFlags(FLAGS, sorted);
	}

	public static long valueOf(String flag, boolean ignoreCase) {
		return FlagsCalculator.valueOf(FLAGS, flag, ignoreCase);
	}
}

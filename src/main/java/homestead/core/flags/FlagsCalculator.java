package homestead.core.flags;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Bit arithmetic on flag values, and the name look-ups that PlayerFlags and WorldFlags share.
 */
public class FlagsCalculator {

	public static boolean isFlagSet(long flags, long flag) {
		return (flags & flag) == flag;
	}

	/** Adds the flag to the flags. */
	public static long calculate(long flags, long flag) {
		return flags | flag;
	}

	public static long removeFlag(long flags, long flag) {
		return flags & ~flag;
	}

	/** The names of the flags, in the order given or, when sorted, in alphabetical order. */
	static List<String> getFlags(Map<String, Long> values, boolean sorted) {
		List<String> names = new ArrayList<>(values.keySet());
		if (sorted) {
			names.sort(null);
		}
		return names;
	}

	/** The bit of the named flag, or 0 for an unknown name. */
	static long valueOf(Map<String, Long> values, String flag, boolean ignoreCase) {
		return values.entrySet().stream().filter(entry -> ignoreCase ? entry.getKey().equalsIgnoreCase(flag) : entry.getKey().equals(flag))
				.mapToLong(Map.Entry::getValue).findFirst().orElse(0);
	}

	/** The names of the flags that are set (or, with set false, not set) in the flags value. */
	static List<String> filter(Map<String, Long> values, long flags, boolean set) {
		List<String> names = new ArrayList<>();
		values.forEach((name, flag) -> {
			if (isFlagSet(flags, flag) == set) {
				names.add(name);
			}
		});
		return names;
	}
}

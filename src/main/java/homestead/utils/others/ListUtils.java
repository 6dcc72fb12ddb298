/*
 * Copies at most the first three strings; a shorter list is copied whole.
 */
package homestead.utils.others;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {

	public static List<String> getFirstThree(List<String> list) {
		return new ArrayList<>(list.subList(0, Math.min(3, list.size())));
	}
}

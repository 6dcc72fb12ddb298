package homestead.utils.others;

public class NumberUtils {

	/** Plain decimal numbers only, such as "100" or "12.5". */
	public static boolean isValidDouble(String text) {
		return text.matches("-?\\d+(\\.\\d+)?");
	}
}

package homestead.utils.others;

import org.bukkit.Material;

public class SignUtils {

	/** Every sign material: standing, wall and hanging signs of each wood. */
	public static boolean isValidSign(Material material) {
		return material.name().endsWith("_SIGN");
	}
}

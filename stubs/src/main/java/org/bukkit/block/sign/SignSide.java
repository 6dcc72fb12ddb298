package org.bukkit.block.sign;

/** Stand-in for the server API's SignSide: four lines of text. */
public class SignSide {

	private final String[] lines;

	public SignSide(String[] lines) {
		this.lines = lines;
	}

	public String[] getLines() {
		return lines;
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}
}

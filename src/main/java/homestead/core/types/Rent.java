package homestead.core.types;

import java.util.UUID;

/**
 * A lease: who rents, at what price, and when it ends in epoch milliseconds.
 */
public class Rent {

	private final UUID renterId;
	private final double price;
	private final long endTime;

	public Rent(UUID renterId, double price, long endTime) {
		this.renterId = renterId;
		this.price = price;
		this.endTime = endTime;
	}

	public boolean isRented() {
		return System.currentTimeMillis() < endTime;
	}
}

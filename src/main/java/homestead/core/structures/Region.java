/*
 * Holds one region's state in memory: an id made at creation, a fixed name, the owner's id,
 * members as SerializableMember entries, and banned and invited players as lists of ids. The
 * methods for banned and invited players work by player id, and their getters turn the ids into
 * OfflinePlayer objects. The flags are bit values as PlayerFlags and WorldFlags define them.
 */
package homestead.core.structures;

import homestead.core.types.Rent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/**
 * A claimed region: its owner, members, banned and invited players, rent, bank, welcome sign,
 * the flags of players who are not members and the world flags.
 */
public class Region {

	private final UUID id = UUID.randomUUID();
	private final String name;
	private UUID ownerId;
	private final List<SerializableMember> members = new ArrayList<>();
	private final List<UUID> bannedPlayers = new ArrayList<>();
	private final List<UUID> invitedPlayers = new ArrayList<>();
	private Rent rent;
	private double bank;
	private SerializableLocation welcomeSign;
	private long playerFlags;
	private long worldFlags;

	public Region(String name, OfflinePlayer owner) {
		this.name = name;
		this.ownerId = owner.getUniqueId();
	}

	public UUID getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public UUID getOwnerId() {
		return ownerId;
	}

	public OfflinePlayer getOwner() {
		return Bukkit.getOfflinePlayer(ownerId);
	}

	public void setOwner(Player player) {
		this.ownerId = player.getUniqueId();
	}

	public List<SerializableMember> getMembers() {
		// Returns a copy, so callers can keep indexes into it while the region changes.
		return new ArrayList<>(members);
	}

	public SerializableMember getMember(OfflinePlayer player) {
		// Null when the player is not a member.
		return members.stream().filter(member -> member.getPlayerId().equals(player.getUniqueId())).findFirst().orElse(null);
	}

	public boolean hasMember(OfflinePlayer player) {
		return getMember(player) != null;
	}

	public void addMember(OfflinePlayer player) {
		// There is no duplicate check here; the invite command checks hasMember before inviting.
		members.add(new SerializableMember(player));
	}

	public void removeMember(OfflinePlayer player) {
		// A non-member gives null, and removing null from the list changes nothing.
		members.remove(getMember(player));
	}

	public List<OfflinePlayer> getBannedPlayers() {
		// Stream.toList gives a list that can't be modified.
		return bannedPlayers.stream().map(Bukkit::getOfflinePlayer).toList();
	}

	public boolean isBanned(OfflinePlayer player) {
		return bannedPlayers.contains(player.getUniqueId());
	}

	public void banPlayer(OfflinePlayer player) {
		bannedPlayers.add(player.getUniqueId());
	}

	public void unbanPlayer(OfflinePlayer player) {
		// Removes by the id object, and only the first matching entry.
		bannedPlayers.remove(player.getUniqueId());
	}

	public List<OfflinePlayer> getInvitedPlayers() {
		return invitedPlayers.stream().map(Bukkit::getOfflinePlayer).toList();
	}

	public boolean isInvited(OfflinePlayer player) {
		return invitedPlayers.contains(player.getUniqueId());
	}

	public void addPlayerInvite(OfflinePlayer player) {
		invitedPlayers.add(player.getUniqueId());
	}

	public void removePlayerInvite(OfflinePlayer player) {
		invitedPlayers.remove(player.getUniqueId());
	}

	public Rent getRent() {
		return rent;
	}

	public void setRent(Rent rent) {
		this.rent = rent;
	}

	public double getBank() {
		return bank;
	}

	public void depositBank(double amount) {
		// The amount is added as given, so a negative amount lowers the bank.
		bank += amount;
	}

	public SerializableLocation getWelcomeSign() {
		return welcomeSign;
	}

	public void setWelcomeSign(Location location) {
		// Keeps only the world name and coordinates of the location.
		this.welcomeSign = new SerializableLocation(location);
	}

	public long getPlayerFlags() {
		return playerFlags;
	}

	public void setPlayerFlags(long playerFlags) {
		this.playerFlags = playerFlags;
	}

	public long getWorldFlags() {
		return worldFlags;
	}

	public void setWorldFlags(long worldFlags) {
		this.worldFlags = worldFlags;
	}
}

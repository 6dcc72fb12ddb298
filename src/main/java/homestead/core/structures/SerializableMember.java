/*
 * Holds one region member as a player UUID, a long of flag bits and a join time in epoch
 * milliseconds, and turns that record into text and back. The flag bits are decoded into flag
 * names by PlayerFlags: the list getters return those names, and the string getters sort them and
 * build "+name" or "-name" lists. toString writes the three fields separated by commas, and
 * fromString reads that same layout back, so the two must keep the same field order.
 */
package homestead.core.structures;

import homestead.core.flags.PlayerFlags;
import homestead.utils.others.ListUtils;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

public class SerializableMember {

    private UUID playerId;
    /**
     * Packed flag bits decoded by PlayerFlags; the first two constructors start it at 0, so a new
     * member gets whatever PlayerFlags reports for an empty mask.
     */
    private long flags;
    /**
     * Epoch milliseconds; constructors without a joinedAt argument stamp the current time, so only
     * the last two constructors can restore a stored value.
     */
    private long joinedAt;

    public SerializableMember(OfflinePlayer player) {
        this.playerId = player.getUniqueId();
        this.flags = 0;
        this.joinedAt = System.currentTimeMillis();
    }

    public SerializableMember(OfflinePlayer player, long flags) {
        this.playerId = player.getUniqueId();
        this.flags = flags;
        this.joinedAt = System.currentTimeMillis();
    }

    public SerializableMember(OfflinePlayer player, long flags, long joinedAt) {
        this.playerId = player.getUniqueId();
        this.flags = flags;
        this.joinedAt = joinedAt;
    }

    /**
     * Takes the UUID directly, with no Bukkit lookup; fromString uses this constructor.
     */
    public SerializableMember(UUID playerId, long flags, long joinedAt) {
        this.playerId = playerId;
        this.flags = flags;
        this.joinedAt = joinedAt;
    }

    public UUID getPlayerId() {
        return playerId;
    }

    public void setPlayerId(UUID playerId) {
        this.playerId = playerId;
    }

    public long getJoinedAt() {
        return this.joinedAt;
    }

    public long getFlags() {
        return this.flags;
    }

    public List<String> getEnabledFlags() {
        return PlayerFlags.getEnabled(this.flags);
    }

    /**
     * Returns the placeholder "&cNone" when nothing is enabled. Otherwise it returns the names,
     * sorted and space-joined; when limited is true, only the first three are kept.
     */
    public String getEnabledFlags(boolean beautiful, boolean limited) {
        List<String> enabledFlags = PlayerFlags.getEnabled(this.flags);
        if(enabledFlags.size() == 0) {
            return "&cNone";
        }
        // Sorting happens before trimming, so the limited form shows the first three names in
        // alphabetical order and not in PlayerFlags order.
        Collections.sort(enabledFlags);
        if(limited) {
            enabledFlags = ListUtils.getFirstThree(enabledFlags);
            // Underscores are dropped and the name is lowercased, so a flag named A_B shows as
            // "+ab". The "&e..." suffix is added only when more than three flags are enabled.
            return enabledFlags.stream().map(flag -> "+" + flag.replace("_", "").toLowerCase()).collect(Collectors.joining(" ")) + (PlayerFlags.getEnabled(this.flags).size() > 3 ? "&e..." : "");
        }

        return enabledFlags.stream().map(flag -> "+" + flag.replace("_", "").toLowerCase()).collect(Collectors.joining(" "));
    }

    public List<String> getDisabledFlags() {
        return PlayerFlags.getDisabled(this.flags);
    }

    /**
     * Mirrors the enabled-flags version, but lists disabled flags with a "-" prefix.
     */
    public String getDisabledFlags(boolean beautiful, boolean limited) {
        List<String> disabledFlags = PlayerFlags.getDisabled(this.flags);
        if(disabledFlags.size() == 0) {
            return "&cNone";
        }
        Collections.sort(disabledFlags);
        if(limited) {
            disabledFlags = ListUtils.getFirstThree(disabledFlags);
            // The "&e..." check asks PlayerFlags again because disabledFlags has already been cut
            // down; with five disabled flags, three names are shown followed by "&e...".
            return disabledFlags.stream().map(flag -> "-" + flag.replace("_", "").toLowerCase()).collect(Collectors.joining(" ")) + (PlayerFlags.getDisabled(this.flags).size() > 3 ? "&e..." : "");
        }

        return disabledFlags.stream().map(flag -> "-" + flag.replace("_", "").toLowerCase()).collect(Collectors.joining(" "));
    }

    public void setFlags(long flags) {
        this.flags = flags;
    }

    @Override
    public String toString() {
        // Produces "uuid,flags,joinedAt", for example "<uuid>,5,1000"; the dashed UUID text holds
        // no commas, so fromString can split on commas safely.
        return this.playerId + "," + this.flags + "," + this.joinedAt;
    }

    public static SerializableMember fromString(String string) {

        // Expects exactly the three fields toString writes. A short array throws
        // ArrayIndexOutOfBoundsException, and a bad UUID or number throws from UUID.fromString or
        // Long.parseLong.
        String[] splitted = string.split(",");
        return new SerializableMember(UUID.fromString(splitted[0]), Long.parseLong(splitted[1]), Long.parseLong(splitted[2]));

    }

    public OfflinePlayer getBukkitOfflinePlayer() {
        return Bukkit.getOfflinePlayer(this.playerId);
    }

}

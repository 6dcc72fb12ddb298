/*
 * Plays the plug-in through StandInServer's text commands, such as "join", "goto", "sign", "open",
 * "click", "say", "money" and "wait". Each test then checks chat messages, sign lines, the open
 * menu and region state. The server starts once for the class and keeps its players and regions,
 * so each test uses new names and claims its own chunk, with x rising by 1600 (chunk x 100, 200
 * and so on). The helpers last, sign and shown return results as text. Many checks depend on menu
 * slot numbers and on the language file's exact messages.
 */
package homestead;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import homestead.config.ConfigFile;
import homestead.core.RegionsManager;
import homestead.core.structures.Region;
import homestead.core.structures.SerializableMember;
import homestead.integrations.Dynmap;
import homestead.utils.others.TimeConverter;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerSignOpenEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/** Drives the plug-in on the stand-in server as players do; each test has its own players and chunk. */
class PluginTest {

	@BeforeAll
	static void start() throws Exception {
		StandInServer.start();
	}

	static void run(String... lines) {
		for (String line : lines) {
			StandInServer.run(line);
		}
	}

	static String last(String name) {
		List<String> messages = Bukkit.getPlayer(name).getMessages();
		// Throws when the player has received no message yet.
		return messages.get(messages.size() - 1);
	}

	static String sign(int x) {
		// Reads the block at y 64, z 1 and drops each § with the character after it, so a line
		// "§a[Rent]" reads "[Rent]".
		return String.join(" | ", Bukkit.getWorld("world").getBlockAt(x, 64, 1).getLines()).replaceAll("\u00a7.", "");
	}

	static String shown(String name) {
		// Tests match this text by the quoted title at its start and by entries such as "3
		// PLACE_BLOCKS [True".
		return Bukkit.getPlayer(name).getOpenInventory().toString();
	}

	static boolean editScreenOpens(String name, int x) {
		PlayerSignOpenEvent event = new PlayerSignOpenEvent(Bukkit.getPlayer(name), new Sign(Bukkit.getWorld("world").getBlockAt(x, 64, 1)));
		Bukkit.getPluginManager().callEvent(event);
		// True when no listener cancelled the event, meaning the sign's edit screen would open.
		return !event.isCancelled();
	}

	/** The owner and a visitor join; the owner creates a region named after it in the chunk of x. */
	static Region region(String owner, String visitor, int x) {
		// For example, owner "Bea" claims a region named "Beas".
		run("join " + owner, "join " + visitor, owner + " goto " + x + " 64 1", owner + " /region create " + owner + "s", "wait 60");
		return RegionsManager.findRegion(owner + "s");
	}

	@Test
	void startRegistersCommandAndMapLayer() {
		assertEquals("claimedChunks", Dynmap.markerSet.getMarkerSetID());
		run("join Ada", "Ada /region");
		assertTrue(last("Ada").startsWith("Use /region"));
	}

	@Test
	void createInviteAcceptAndCooldown() {
		Region region = region("Bea", "Ben", 1600);
		run("Bea /region create Other");
		assertEquals("This chunk is claimed already.", last("Bea"));
		// An invite right after creating the region is refused with a wait notice; after "wait 60"
		// the invite goes through.
		run("Bea /region invite Ben");
		assertTrue(last("Bea").startsWith("Wait 3"));
		// Ben accepts by the region's name; slot 15 opens the players menu and slot 11 the list
		// that shows Ben at slot 0.
		run("wait 60", "Bea /region invite Ben", "Ben /region accept Beas", "wait 60", "Bea /region menu", "Bea click 15", "Bea click 11");
		assertTrue(shown("Bea").contains("0 Ben"));
		assertFalse(region.isInvited(Bukkit.getPlayer("Ben")));
	}

	@Test
	void signsArePlacedAndStatusSignsRefused() {
		region("Cid", "Cal", 3200);
		run("Cid sign 3201 64 1 [Rent]|cids|100|1d", "Cid sign 3202 64 1 [Sell]|Cids|200", "Cid sign 3203 64 1 [welcome]|Cids|x|y",
				"Cid sign 3204 64 1 [Rented]|Cids|1|1d", "Cid sign 3205 64 1 [Sold]|Cids|1");
		// The second line takes the region's own spelling ("cids" becomes "Cids"), a sell sign
		// gets the owner's name on line four, and a welcome sign gets its tag capitalised and
		// lines three and four cleared.
		assertEquals("[Rent] | Cids | 100 | 1d", sign(3201));
		assertEquals("[Sell] | Cids | 200 | Cid", sign(3202));
		assertEquals("[Welcome] | Cids |  | ", sign(3203));
		// Status signs cannot be written by hand: both signs come out blank.
		assertEquals(" |  |  |  |  |  | ", sign(3204) + sign(3205));
	}

	@Test
	void signChecksRefuseAndDropTheSign() throws Exception {
		region("Dot", "Dax", 4800);
		// Each row gives who writes, the sign's lines and the start of the expected refusal; Dax
		// is not the owner, 0.5 and 1000.01 fall outside the allowed prices, and 2y and 366d are
		// not accepted durations.
		String[][] refusals = {{"Dax", "[Rent]|Dots|100|1d", "Place rent signs"}, {"Dot", "[Sell]|Elsewhere|100", "The second line"},
				{"Dot", "[Rent]|Dots|100", "A rent sign reads"}, {"Dot", "[Rent]|Dots|0.5|1d", "The price must"},
				{"Dot", "[Sell]|Dots|1000.01", "The price must"}, {"Dot", "[Rent]|Dots|100|2y", "The duration must"},
				{"Dot", "[Rent]|Dots|100|366d", "The duration must"}, {"Dot", "[Welcome]|", "A welcome sign reads"}};
		int drops = Bukkit.getWorld("world").getDrops().size();
		for (String[] refusal : refusals) {
			run(refusal[0] + " sign 4801 64 1 " + refusal[1]);
			assertTrue(last(refusal[0]).startsWith(refusal[2]), refusal[1]);
			assertEquals(" |  |  | ", sign(4801));
		}
		// Each refusal drops the sign as one item.
		assertEquals(drops + refusals.length, Bukkit.getWorld("world").getDrops().size());
		Block wall = Bukkit.getWorld("world").getBlockAt(4802, 64, 1);
		wall.setType(Material.OAK_WALL_SIGN);
		// A refused wall sign must drop as OAK_SIGN, because World.dropItemNaturally throws for
		// wall materials.
		Bukkit.getPluginManager().callEvent(new SignChangeEvent(wall, Bukkit.getPlayer("Dax"), new String[] {"[Rent]", "Dots", "100", "1d"}));
		assertEquals(Material.AIR, wall.getType());
		assertEquals(Material.OAK_SIGN, Bukkit.getWorld("world").getDrops().get(drops + refusals.length).getType());

		File config = new File(Plugin.getInstance().getDataFolder(), "config.yml");
		File economyOff = File.createTempFile("config", ".yml");
		// Turns the economy off in a copy of config.yml; the replace only matches if "enabled:
		// true" sits directly above a max-price line indented by two spaces.
		Files.writeString(economyOff.toPath(), Files.readString(config.toPath()).replace("enabled: true\n  max-price", "enabled: false\n  max-price"));
		Plugin.config = new ConfigFile(economyOff);
		try {
			run("Dot sign 4801 64 1 [Sell]|Dots|100");
			assertEquals("This feature is disabled.", last("Dot"));
		} finally {
			// Restores the real config even when the check fails, because later tests need the
			// economy on.
			Plugin.config = new ConfigFile(config);
		}
	}

	@Test
	void rentAndBuyBySign() {
		Region region = region("Eve", "Eli", 6400);
		// Eli starts with 300: the rent costs 100 and goes to the region's bank, which leaves
		// exactly the 200 the sale asks.
		run("Eve sign 6401 64 1 [Rent]|Eves|100|1d", "Eve sign 6402 64 1 [Sell]|Eves|200", "money Eli 300", "Eli open 6401 64 1");
		assertTrue(last("Eli").startsWith("You rent Eves for 100.00 until"));
		assertEquals("[Rented] | Eves | 100 | 1d", sign(6401));
		assertEquals(100, region.getBank());
		run("Eli open 6402 64 1");
		assertEquals("[Sold] | Eves | 200 | Eve", sign(6402));
		assertEquals(Bukkit.getPlayer("Eli").getUniqueId(), region.getOwnerId());
		assertFalse(editScreenOpens("Eve", 6402));
		assertEquals("This region is sold already.", last("Eve"));
	}

	@Test
	void leasedRegionAndTooLittleMoneyAreRefused() {
		region("Fay", "Fox", 8000);
		run("join Fin", "Fay sign 8001 64 1 [Rent]|Fays|100|1d", "Fay sign 8002 64 1 [Rent]|Fays|100|1d", "money Fox 99", "Fox open 8001 64 1");
		assertEquals("You don't have enough money.", last("Fox"));
		// Fin rents through a second sign of the same region and is refused, so the lease covers
		// the whole region, not one sign.
		run("money Fox 100", "Fox open 8001 64 1", "money Fin 100", "Fin open 8002 64 1");
		assertEquals("This region is leased already.", last("Fin"));
	}

	@Test
	void welcomeSignAndSignEditCheck() {
		Region region = region("Gil", "Guy", 9600);
		run("Gil sign 9601 64 1 [Welcome]|Gils", "Gil sign 9602 64 1 Hello");
		assertFalse(editScreenOpens("Guy", 9601));
		assertFalse(editScreenOpens("Guy", 9602));
		// The plain "Hello" sign is refused because Guy lacks PLACE_BLOCKS in the region.
		assertEquals("You need the PLACE_BLOCKS flag in Gils to do that.", last("Guy"));
		Player guy = Bukkit.getPlayer("Guy");
		region.addMember(guy);
		// Member flags 2 are enough for the edit screen to open.
		RegionsManager.setMemberFlags(region.getId(), guy, 2);
		assertTrue(editScreenOpens("Guy", 9602));
	}

	@Test
	void rentBookRentsTheRegion() {
		region("Hal", "Hub", 11200);
		// Hal makes a rent book for 50 over 2d and gives it to Hub, who uses it with 60.
		run("Hal /region rentbook 50 2d", "Hal give Hub", "money Hub 60", "Hub use");
		assertTrue(last("Hub").startsWith("You rent Hals for 50.00 until"));
	}

	@Test
	void memberTextFormAndFlagLists() {
		UUID id = UUID.randomUUID();
		SerializableMember member = SerializableMember.fromString(id + ",15,42");
		assertEquals(id + ",15,42", member.toString());
		// The enabled list shows three names and then "&e..."; no flags at all give "&cNone".
		assertEquals("+breakblocks +containers +doors&e...", member.getEnabledFlags(true, true));
		assertEquals("-uselevers", member.getDisabledFlags(true, false));
		assertEquals("&cNone", SerializableMember.fromString(id + ",0,0").getEnabledFlags(true, true));
	}

	@Test
	void flagTogglesStay() {
		Region region = region("Ian", "Ivo", 12800);
		region.addMember(Bukkit.getPlayer("Ivo"));
		// The clicks go to players, members and Ivo, toggle slot 3, go back and open Ivo again;
		// the toggled flag still reads True.
		run("Ian /region menu", "Ian click 15", "Ian click 11", "Ian click 0", "Ian click 3", "Ian click 36", "Ian click 0");
		assertTrue(shown("Ian").contains("3 PLACE_BLOCKS [True"));
		// Opens region flags (11) and player flags (14), toggles slot 0, goes back (36) and
		// reopens the list.
		run("Ian /region menu", "wait 60", "Ian /region menu", "Ian click 11", "Ian click 14", "Ian click 0", "Ian click 36", "Ian click 14");
		assertTrue(shown("Ian").contains("0 BREAK_BLOCKS [True"));
		// Repeats the round trip for world flags (12), toggling slot 3.
		run("Ian click 36", "Ian click 12", "Ian click 3", "Ian click 36", "Ian click 12");
		assertTrue(shown("Ian").contains("3 PVP [True"));
	}

	@Test
	void banByNameUnbanAndRevokeInvite() {
		Region region = region("Jan", "Jon", 14400);
		// Slot 13 opens banned players, slot 28 asks for a name and "say Jon" answers; then slot 0
		// unbans, and slots 27, 15 and 0 go back, open invites and revoke Jim's invite.
		run("join Jim", "Jan /region invite Jim", "wait 60", "Jan /region menu", "Jan click 15", "Jan click 13", "Jan click 28", "Jan say Jon");
		assertTrue(region.isBanned(Bukkit.getPlayer("Jon")));
		run("Jan click 0");
		assertFalse(region.isBanned(Bukkit.getPlayer("Jon")));
		run("Jan click 27", "Jan click 15", "Jan click 0");
		assertFalse(region.isInvited(Bukkit.getPlayer("Jim")));
		assertEquals("The invite of Jim is revoked.", last("Jan"));
	}

	@Test
	void banInputRefusals() {
		Region region = region("Kim", "Kai", 16000);
		region.banPlayer(Bukkit.getPlayer("Kai"));
		run("Kim /region menu", "Kim click 15", "Kim click 13", "Kim click 28", "Kim say Zed");
		// A name typed in chat must belong to an online player who is not banned already and is
		// not the owner.
		assertEquals("Player Zed is not online.", last("Kim"));
		run("Kim say Kai");
		assertEquals("Kai is banned from Kims already.", last("Kim"));
		run("Kim say Kim");
		assertEquals("You can't do that to your own region.", last("Kim"));
	}

	@Test
	void hubAndBackButtons() {
		region("Lea", "Lou", 17600);
		// Each pair gives the slot clicked in the menu that the previous step opened, and the
		// title expected next.
		String[][] steps = {{"15", "Players"}, {"13", "Banned players"}, {"27", "Players"}, {"15", "Invites"}, {"27", "Players"},
				{"18", "Region Leas"}, {"11", "Region flags"}, {"12", "World flags"}, {"36", "Region flags"}, {"14", "Player flags"},
				{"36", "Region flags"}, {"18", "Region Leas"}};
		run("Lea /region menu");
		for (String[] step : steps) {
			run("Lea click " + step[0]);
			assertTrue(shown("Lea").startsWith("\"" + step[1] + "\""), step[1]);
		}
	}

	@Test
	void timeConverterForms() {
		assertEquals(30_000, TimeConverter.convertToMilliseconds("30s"));
		assertEquals(600_000, TimeConverter.convertToMilliseconds("10m"));
		assertEquals(43_200_000, TimeConverter.convertToMilliseconds("12h"));
		assertEquals(604_800_000, TimeConverter.convertToMilliseconds("7d"));
		// 1d12h adds 86,400,000 and 43,200,000 ms.
		assertEquals(129_600_000, TimeConverter.convertToMilliseconds("1d12h"));
		// No digits, an unknown unit, a decimal point or a space each fail the whole-string check
		// and give -1.
		for (String unreadable : new String[] {"", "2y", "d", "1.5h", "10 m"}) {
			assertEquals(-1, TimeConverter.convertToMilliseconds(unreadable), unreadable);
		}
	}
}

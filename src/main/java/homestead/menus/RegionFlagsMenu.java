/*
 * Shows a three-row hub menu with two buttons that open RegionWorldFlagsMenu and
 * RegionPlayerFlagsMenu, and a back button to RegionMenu. Only left clicks act; other click types
 * are ignored.
 */
package homestead.menus;

import homestead.core.gui.Menu;
import homestead.core.structures.Region;
import homestead.utils.items.GUIUtils;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class RegionFlagsMenu {

    public RegionFlagsMenu(Player player, Region region, boolean isOperator) {
        // 27 slots is three rows of nine. Slots 12 and 14 sit either side of centre slot 13 in the
        // middle row, and slot 18 starts the bottom row.
        Menu gui = new Menu(GUIUtils.getTitle("region-flags", isOperator), 27);

        ItemStack worldFlagsButton = GUIUtils.getItem("region-world-flags");
        gui.addItem(12, worldFlagsButton, (clickedPlayer, event) -> {
            if(!event.isLeftClick()) return;
            new RegionWorldFlagsMenu(player, region, isOperator);
        });

        ItemStack playerFlagsButton = GUIUtils.getItem("region-player-flags");
        gui.addItem(14, playerFlagsButton, (clickedPlayer, event) -> {
            if(!event.isLeftClick()) return;
            new RegionPlayerFlagsMenu(player, region, isOperator);
        });

        gui.addItem(18, GUIUtils.getBackButton(), (clickedPlayer, event) -> {
            if(!event.isLeftClick()) return;
            new RegionMenu(player, region, isOperator);
        });

        gui.open(player, GUIUtils.getEmptySlot());
    }

}

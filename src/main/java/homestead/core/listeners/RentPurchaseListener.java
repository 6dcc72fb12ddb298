/*
 * Turns a right-click with a rent book into a lease of the region that the book names. The book's
 * persistent data supplies a region id, a price and a duration. The handler then rejects, in this
 * order, unknown regions, the region's owner, players who cannot pay, and regions already rented.
 * On success it moves the price into the region bank unless the operator exemption applies, takes
 * the book, stores a new Rent ending duration milliseconds from now, and sends a confirmation with
 * placeholders filled in.
 */
package homestead.core.listeners;

import homestead.Plugin;
import homestead.core.RegionsManager;
import homestead.core.structures.Region;
import homestead.core.types.Rent;
import homestead.utils.formatters.Formatters;
import homestead.utils.others.DateUtils;
import homestead.utils.player.PlayerUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class RentPurchaseListener implements Listener {

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        ItemStack item = event.getItem();

        if (event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR) {

            // The material name comes from the language file. If it names no material, getMaterial
            // returns null and no held item matches, so the handler does nothing.
            if (item != null && item.getType().equals(Material.getMaterial((String) Plugin.language.get("items.rent-book.material")))) {

                ItemMeta meta = item.getItemMeta();
                if (meta != null) {
                    PersistentDataContainer container = meta.getPersistentDataContainer();
                    NamespacedKey regionKey = new NamespacedKey(Plugin.getInstance(), "region_id");
                    NamespacedKey priceKey = new NamespacedKey(Plugin.getInstance(), "price");
                    NamespacedKey durationKey = new NamespacedKey(Plugin.getInstance(), "duration");

                    // All three keys must be present with exactly these data types. A book missing
                    // any of them is ignored silently, with no message.
                    if (container.has(regionKey, PersistentDataType.STRING) &&
                            container.has(priceKey, PersistentDataType.DOUBLE) &&
                            container.has(durationKey, PersistentDataType.LONG)) {

                        String regionId = container.get(regionKey, PersistentDataType.STRING);
                        double price = container.get(priceKey, PersistentDataType.DOUBLE);
                        long duration = container.get(durationKey, PersistentDataType.LONG);

                        // The stored id must be a valid UUID string, otherwise UUID.fromString
                        // throws before the region lookup happens.
                        Region region = RegionsManager.getRegion(UUID.fromString(regionId));
                        if (region == null) {
                            PlayerUtils.sendMessageFromConfig(player, "commands.regionIdNotFound");
                            return;
                        }

                        if (player.getUniqueId().equals(region.getOwnerId())) {
                            PlayerUtils.sendMessageFromConfig(player, "general.intentionalPluginDesign");
                            return;
                        }

                        // Balance is checked before the rented check, so a player who cannot pay
                        // gets the price message even when the region is already leased.
                        if (PlayerUtils.isOperator(player) && (boolean) Plugin.config.get("rent-config.ignore-operators")) {
                            // Ignorar el precio para operadores si está configurado así
                        } else if (PlayerUtils.getPlayerBalance(player) < price) {
                            PlayerUtils.sendMessageFromConfig(player, "commands.tooExpensive");
                            return;
                        }

                        if (region.getRent() != null && region.getRent().isRented()) {
                            PlayerUtils.sendMessageFromConfig(player, "commands.regionLeased");
                            return;
                        }

                        // This condition is the negation of the exemption test above, so exactly
                        // the players who went through the balance check are charged. The region
                        // bank is credited before the player's money is removed.
                        if (!PlayerUtils.isOperator(player) || !(boolean) Plugin.config.get("rent-config.ignore-operators")) {
                            region.depositBank(price);
                            PlayerUtils.removeMoneyFromPlayer(player, price);
                        }

                        // Remover el item de renta del inventario del jugador
                        player.getInventory().remove(item);

                        // Convertir la duración de milisegundos a una fecha futura
                        long endTime = new Date().getTime() + duration;
                        // Example: a duration of 86400000 stored on the book gives an end time one
                        // day after the click.
                        region.setRent(new Rent(player.getUniqueId(), price, endTime));
                        Map<String, String> replacements = new HashMap<>();
                        replacements.put("{region}", region.getName());
                        replacements.put("{rent-price}", Formatters.getBalance(price));
                        // This placeholder shows the formatted end time of the lease, not its
                        // length.
                        replacements.put("{rent-duration}", DateUtils.formatDate(endTime));

                        PlayerUtils.sendMessageFromConfig(player, "commands.leaseSuccess", replacements);
                    }
                }
            }
        }
    }
}

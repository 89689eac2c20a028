// Server API stand-in: a player's move.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public record PlayerMoveEvent(Player getPlayer, Vector getFrom, Vector getTo) {}

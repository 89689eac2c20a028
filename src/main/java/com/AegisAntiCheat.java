/*
 * Bukkit plugin that checks player movement, melee hits and totem resurrections, and kicks a
 * player when a measured value crosses a limit read from the plugin config. Every check ends in
 * kick, which first messages online holders of aegis.alerts (if the alerts option is on) and then
 * disconnects the player. Limits are read from config on each event, so /aegis reload changes them
 * at once. Two UUID-keyed maps hold timing state: when a hover began, and when the last
 * resurrection happened.
 */
package com;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityResurrectEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

/**
 * Anti-cheat plugin with simple movement and combat checks.
 */
public class AegisAntiCheat extends JavaPlugin implements Listener {

    /**
     * Set in onEnable and replaced on reload; handlers read it on every event, so it must be
     * assigned before events are registered.
     */
    private FileConfiguration config;
    /**
     * Milliseconds at which a player began a run of moves with no vertical change while off the
     * ground.
     */
    private final Map<UUID, Long> airTime = new HashMap<>();
    private final Map<UUID, Long> lastTotem = new HashMap<>();

    @Override
    public void onEnable() {
        // Writes the bundled config.yml if none exists, so the keys the handlers read are present.
        saveDefaultConfig();
        config = getConfig();

        getServer().getPluginManager().registerEvents(this, this);
        // Every branch returns true, so Bukkit never prints the plugin.yml usage text on top of
        // this message.
        getCommand("aegis").setExecutor((sender, command, label, args) -> {
            if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
                if (!sender.hasPermission("aegis.reload")) {
                    sender.sendMessage(ChatColor.RED + "[AegisAC] You don’t have permission.");
                    return true;
                }
                reloadConfig();
                // reloadConfig swaps in a new configuration object, so the field must be fetched
                // again or handlers would keep the old values.
                config = getConfig();
                sender.sendMessage(ChatColor.GREEN + "[AegisAC] Reloaded!");
                return true;
            }
            sender.sendMessage(ChatColor.YELLOW + "Usage: /aegis reload");
            return true;
        });

        getLogger().info("AegisAC v1.1 enabled successfully!");
    }

    // -------------------------------------------------------
    // HELPERS
    // -------------------------------------------------------
    private void alertAdmins(String message) {
        // With alerts off, players are still kicked; only the staff messages are skipped.
        if (!config.getBoolean("alerts")) return;
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (p.hasPermission("aegis.alerts")) {
                p.sendMessage(ChatColor.RED + "[AegisAC] " + ChatColor.GRAY + message);
            }
        }
    }

    /**
     * Exempts players whose movement is legitimately free, such as flight-enabled, creative or
     * vehicle riders, so the movement and hit checks skip them.
     */
    private boolean shouldIgnore(Player player) {
        return player.isFlying() || player.getAllowFlight() ||
                player.getGameMode() == GameMode.CREATIVE ||
                player.isInsideVehicle();
    }

    private void kick(Player player, String reason) {
        alertAdmins(player.getName() + " failed " + reason);
        player.kickPlayer(ChatColor.RED + "[AegisAC] Unfair Advantage Detected (" + reason + ")");
    }

    // -------------------------------------------------------
    // FLY DETECTION
    // -------------------------------------------------------
    @EventHandler
    public void onMoveFly(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        if (shouldIgnore(p)) return;

        double deltaY = e.getTo().getY() - e.getFrom().getY();
        // Example: fly-threshold 1000, a player keeps the same Y off the ground; the first such
        // move stores t, and a move at t+1200 gives 1200 > 1000, so a kick follows. Any Y change
        // or landing resets the timer.
        if (deltaY == 0.0 && !p.isOnGround()) {
            // putIfAbsent keeps the first timestamp, so the gap grows across consecutive hovering
            // moves.
            airTime.putIfAbsent(p.getUniqueId(), System.currentTimeMillis());
            long diff = System.currentTimeMillis() - airTime.get(p.getUniqueId());
            if (diff > config.getInt("fly-threshold")) {
                kick(p, "Fly");
            }
        } else {
            airTime.remove(p.getUniqueId());
        }
    }

    // -------------------------------------------------------
    // SPEED DETECTION
    // -------------------------------------------------------
    @EventHandler
    public void onMoveSpeed(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        if (shouldIgnore(p)) return;

        // Straight 3D distance within one move event, so vertical motion counts too; from (0,64,0)
        // to (0.8,64,0.8) is about 1.13.
        double distance = e.getFrom().distance(e.getTo());
        if (distance > config.getDouble("speed-threshold")) {
            kick(p, "Speed");
        }
    }

    // -------------------------------------------------------
    // REACH DETECTION
    // -------------------------------------------------------
    @EventHandler
    public void onDamageReach(EntityDamageByEntityEvent e) {
        if (!(e.getDamager() instanceof Player attacker)) return;
        if (!(e.getEntity() instanceof Player victim)) return;
        if (shouldIgnore(attacker)) return;

        // Measured between the two players' foot positions, not their eyes or hitboxes.
        double reach = attacker.getLocation().distance(victim.getLocation());
        if (reach > config.getDouble("reach-limit")) {
            kick(attacker, "Reach (" + String.format("%.2f", reach) + ")");
        }
    }

    // -------------------------------------------------------
    // VELOCITY / ANTI-KNOCKBACK DETECTION
    // -------------------------------------------------------
    @EventHandler(ignoreCancelled = true)
    public void onDamageVelocity(EntityDamageByEntityEvent e) {
        if (!(e.getEntity() instanceof Player p)) return;
        // Snapshot taken during the event, before knockback is applied to the player.
        Vector before = p.getVelocity();

        // Runs velocity-delay ticks later; an exactly equal vector is treated as knockback having
        // had no effect.
        Bukkit.getScheduler().runTaskLater(this, () -> {
            Vector after = p.getVelocity();
            if (before.equals(after)) {
                kick(p, "Velocity (No Knockback)");
            }
        }, config.getInt("velocity-delay"));
    }

    // -------------------------------------------------------
    // CRITICAL HIT EXPLOIT
    // -------------------------------------------------------
    @EventHandler
    public void onCriticals(EntityDamageByEntityEvent e) {
        if (!(e.getDamager() instanceof Player p)) return;
        if (shouldIgnore(p)) return;

        // Airborne and falling is the state in which a melee hit lands as a critical.
        if (!p.isOnGround() && p.getVelocity().getY() < 0) {
            kick(p, "Criticals");
        }
    }

    // -------------------------------------------------------
    // AUTO TOTEM DETECTION
    // -------------------------------------------------------
    @EventHandler
    public void onTotem(EntityResurrectEvent e) {
        if (!(e.getEntity() instanceof Player p)) return;
        long now = System.currentTimeMillis();
        long last = lastTotem.getOrDefault(p.getUniqueId(), 0L);

        // Example: autototem-delay 1000, resurrections at 5000 and 5600 ms give 600 < 1000, so a
        // kick follows; a first resurrection compares against 0 and passes.
        if (now - last < config.getInt("autototem-delay")) {
            kick(p, "AutoTotem");
        }
        // Stored even after a kick, so the next resurrection is timed from this one.
        lastTotem.put(p.getUniqueId(), now);
    }
}

// Server API stand-in: a player; the server sets its public fields.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Player extends CommandSender {
    private final UUID id = UUID.randomUUID();
    public GameMode mode = GameMode.SURVIVAL;
    /** "" on the ground, "air", "flying" or "vehicle". */
    public String state = "";
    public Vector location = new Vector(0, 64, 0), velocity = new Vector(0, 0, 0);

    public Player(String name, boolean op) { super(name, op); }

    public UUID getUniqueId() { return id; }

    public boolean isFlying() { return state.equals("flying"); }

    /**
     * This stub mirrors isFlying, whereas on a real server permission to fly is a flag of its own.
     */
    public boolean getAllowFlight() { return isFlying(); }

    public GameMode getGameMode() { return mode; }

    public boolean isInsideVehicle() { return state.equals("vehicle"); }

    public boolean isOnGround() { return state.isEmpty(); }

    public Vector getVelocity() { return velocity; }

    public Vector getLocation() { return location; }

    public void kickPlayer(String message) {
        if (Bukkit.getOnlinePlayers().remove(this)) System.out.println(getName() + " was kicked: " + message);
    }
}

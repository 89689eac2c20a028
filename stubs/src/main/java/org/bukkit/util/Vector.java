// Server API stand-in: a vector, which serves for positions too.
package org.bukkit.util;

public record Vector(double getX, double getY, double getZ) {
    public double distance(Vector o) { return Math.hypot(Math.hypot(getX - o.getX, getY - o.getY), getZ - o.getZ); }
}

// Server API stand-in: chat colours, each printing as its colour code.
package org.bukkit;

public enum ChatColor {
    RED, GRAY, GREEN, YELLOW;

    @Override
    public String toString() { return "\u00a7" + "c7ae".charAt(ordinal()); }
}

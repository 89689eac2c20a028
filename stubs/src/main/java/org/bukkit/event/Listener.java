// Server API stand-in: a class whose event handlers the server calls.
package org.bukkit.event;

public interface Listener {}

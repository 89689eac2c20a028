// Server API stand-in: an entity hurt.
package org.bukkit.event.entity;

public interface EntityDamageEvent {
    Object getEntity();
}

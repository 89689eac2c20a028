// Server API stand-in: an entity saved from death by a totem.
package org.bukkit.event.entity;

public record EntityResurrectEvent(Object getEntity) {}

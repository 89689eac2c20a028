// Server API stand-in: the top-level values of a YAML file.
package org.bukkit.configuration.file;

import java.util.Map;

public record FileConfiguration(Map<String, Object> values) {
    public boolean getBoolean(String key) { return values.get(key) instanceof Boolean b && b; }

    public int getInt(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }

    public double getDouble(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0; }
}

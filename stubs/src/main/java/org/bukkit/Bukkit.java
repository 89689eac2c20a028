// Stand-in for the game server: Bukkit's static calls, the server, plug-in manager and scheduler.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {
    private static final Map<String, Player> players = new LinkedHashMap<>();
    private static final Map<String, PluginCommand> commands = new HashMap<>();
    private static final List<Listener> listeners = new ArrayList<>();
    /** Each task with its due time. */
    private static final Map<Runnable, Long> tasks = new LinkedHashMap<>();

    public static Bukkit getServer() { return new Bukkit(); }

    public static Collection<Player> getOnlinePlayers() { return players.values(); }

    public static Bukkit getScheduler() { return getServer(); }

    public Bukkit getPluginManager() { return this; }

    public PluginCommand getPluginCommand(String name) { return commands.get(name); }

    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) { tasks.put(task, System.currentTimeMillis() + delay * 50); }

    private static void fire(Object event) throws ReflectiveOperationException {
        for (Listener listener : listeners) {
            for (Method m : listener.getClass().getMethods()) {
                if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(listener, event);
            }
        }
    }
}

// Stand-in for the game server: Bukkit's static calls, the server, plug-in manager, scheduler and console.
package org.bukkit;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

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

    /**
     * The plug-in argument is ignored, and fire later calls handlers in registration and
     * reflection order, not sorted by EventPriority as a real server does.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    /**
     * A task here runs only once the next console line has been handled, at its due time or later,
     * unlike the real scheduler's tick loop; scheduling the same Runnable again replaces its time
     * instead of adding a second run.
     */
    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) { tasks.put(task, System.currentTimeMillis() + delay * 50); }

    /** Loads the plug-in in the folder args[0] or this one, then runs each console line. */
    public static void main(String[] args) throws Exception {
        Map<String, Object> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) commands.put((String) name, new PluginCommand());
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        plugin.dataFolder = Path.of(args.length > 0 ? args[0] : "", "plugins", (String) yml.get("name"));
        plugin.onEnable();
        CommandSender console = new CommandSender("CONSOLE", true);
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String line = in.nextLine();
            String[] w = line.trim().split(" +/?"); // drops a command's slash
            try {
                switch (w[0]) {
                    case "join" -> players.put(w[1], new Player(w[1], w.length > 2 && w[2].equals("op")));
                    case "gamemode" -> player(w[2]).mode = GameMode.valueOf(w[1].toUpperCase());
                    case "move" -> {
                        Player p = player(w[1]);
                        Vector from = p.location, to = new Vector(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
                        p.state = w.length > 5 ? w[5] : "";
                        p.location = to;
                        p.velocity = new Vector(to.getX() - from.getX(), to.getY() - from.getY(), to.getZ() - from.getZ());
                        fire(new PlayerMoveEvent(p, from, to));
                    }
                    case "hit" -> fire(new EntityDamageByEntityEvent(player(w[1]), player(w[2])));
                    case "totem" -> fire(new EntityResurrectEvent(player(w[1])));
                    case "wait" -> Thread.sleep(Long.parseLong(w[1]));
                    case "chat" -> commands.get(w[2]).execute(player(w[1]), w[2], Arrays.copyOfRange(w, 3, w.length));
                    default -> commands.get(w[0]).execute(console, w[0], Arrays.copyOfRange(w, 1, w.length));
                }
            } catch (Exception e) {
                System.out.println("Cannot run: " + line);
            }
            long now = System.currentTimeMillis(); // runs the tasks whose time has come
            List<Runnable> due = new ArrayList<>();
            tasks.entrySet().removeIf(task -> task.getValue() <= now && due.add(task.getKey()));
            due.forEach(Runnable::run);
        }
    }

    private static Player player(String name) { return Objects.requireNonNull(players.get(name)); }

    private static void fire(Object event) throws ReflectiveOperationException {
        for (Listener listener : listeners) {
            for (Method m : listener.getClass().getMethods()) {
                if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(listener, event);
            }
        }
    }
}

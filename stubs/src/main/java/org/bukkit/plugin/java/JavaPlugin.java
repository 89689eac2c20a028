// Server API stand-in: the plug-in base class, with its server, commands, logger and config.yml.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    /** plugins/NAME/, set by the server. */
    public Path dataFolder;
    private FileConfiguration config;

    public void onEnable() {}

    public Bukkit getServer() { return Bukkit.getServer(); }

    public PluginCommand getCommand(String name) { return getServer().getPluginCommand(name); }

    public Logger getLogger() { return Logger.getLogger(getClass().getName()); }

    public void saveDefaultConfig() {
        Path file = dataFolder.resolve("config.yml");
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            Files.createDirectories(dataFolder);
            if (Files.notExists(file)) Files.copy(in, file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() {
        // A missing config.yml throws here, and no defaults from the jar fill absent keys, unlike
        // the real reloadConfig.
        try (Reader reader = Files.newBufferedReader(dataFolder.resolve("config.yml"))) {
            config = new FileConfiguration(Objects.requireNonNullElse(new Yaml().load(reader), Map.of()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

/*
 * Keeps config.yml as one shared, lazily created YamlConfiguration. On first creation it copies
 * the bundled default into the plugin data folder if the file is absent, then loads it. reload,
 * write and save all read or write that same file.
 */
package dev.fenmerix.joinmessage.file;

import dev.fenmerix.joinmessage.JoinMessage;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class ConfigFile extends YamlConfiguration {

    private static ConfigFile config;

    /**
     * Field initializers run before the constructor body, so plugin is already set when the
     * constructor builds the file path.
     */
    private Plugin plugin = main();
    private File configFile;

    public static ConfigFile getConfig() {

        if (config == null) {
            config = new ConfigFile();
        }

        return config;
    }

    private Plugin main() {

        return JoinMessage.getInstance();
    }

    public ConfigFile() {

        configFile = new File(plugin.getDataFolder(), "config.yml");

        if (!configFile.exists()) {

            plugin.saveResource("config.yml", false);
        }

        reload();
    }

    /**
     * Returns false after printing the stack trace on any read or parse error, and true otherwise.
     */
    public boolean reload() {

        try {
            super.load(configFile);
        } catch(Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public void write() {

        try {
            super.save(configFile);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the in-memory values to disk, then reads them back.
     */
    public void save() {

        write();
        reload();
    }
}

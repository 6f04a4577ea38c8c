/*
 * Entry point of the plug-in: on enable it publishes itself through a static accessor, loads the
 * shared config, registers the join listener and constructs the command handler.
 */
package dev.fenmerix.joinmessage;

import dev.fenmerix.joinmessage.commands.nJoinMessageCommand;
import dev.fenmerix.joinmessage.file.ConfigFile;
import dev.fenmerix.joinmessage.util.Event;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class JoinMessage extends JavaPlugin {

    private static JoinMessage instance;

    public static JoinMessage getInstance() {

        return instance;
    }

    @Override
    public void onEnable() {

        // Set before the other steps so that any of them calling getInstance gets this plug-in
        // rather than null.
        instance = this;
        ConfigFile.getConfig();
        Bukkit.getPluginManager().registerEvents(new Event(this), this);
        new nJoinMessageCommand();
    }
}

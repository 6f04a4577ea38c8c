package org.bukkit.command;

/** Stand-in for the Bukkit API's PluginCommand: a command declared in plugin.yml and its executor. */
public class PluginCommand extends Command {

    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        // A null executor stays null here, unlike Bukkit, which falls back to the owning plugin.
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }
}

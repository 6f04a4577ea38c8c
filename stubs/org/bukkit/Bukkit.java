package org.bukkit;

import org.bukkit.plugin.PluginManager;

/** Stand-in for the Bukkit API's static server access: only the plugin manager. */
public final class Bukkit {

    private static final PluginManager pluginManager = new PluginManager();

    public static PluginManager getPluginManager() {
        return pluginManager;
    }
}

package org.bukkit.plugin;

import java.io.File;

/** Stand-in for the Bukkit API's Plugin. */
public interface Plugin {

    File getDataFolder();

    void saveResource(String resourcePath, boolean replace);
}

package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.command.CommandSender;

/** Stand-in for the Bukkit API's Player. */
public interface Player extends CommandSender {

    Spigot spigot();

    abstract class Spigot {

        public abstract void sendMessage(BaseComponent... components);
    }
}

/*
 * Turns '&'-prefixed colour codes in text into the server's '§' codes.
 */
package dev.fenmerix.joinmessage.util;

import org.bukkit.ChatColor;

public class CC {

    public static String translate(String text) {

        return ChatColor.translateAlternateColorCodes('&', text);
    }
}

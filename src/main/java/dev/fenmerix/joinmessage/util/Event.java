/*
 * Replaces the server's join broadcast with a configurable welcome block sent only to the joining
 * player. On every join it reads config.yml through the shared ConfigFile instance, so a reload
 * takes effect at the next join. It builds seven clickable components: four open links and three
 * run commands. When WELCOME-MESSAGE.TOGGLE is true it sends blank lines, then LINE1, the link
 * row, LINE2, the command row and LINE3, in that order.
 */
package dev.fenmerix.joinmessage.util;

import dev.fenmerix.joinmessage.JoinMessage;
import dev.fenmerix.joinmessage.file.ConfigFile;

import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Event implements Listener {

    private JoinMessage plugin;

    public Event(JoinMessage plugin){

        this.plugin = plugin;
    }

    @EventHandler
    public void onSpawnJoin(PlayerJoinEvent event) {

        Player player = event.getPlayer();
        // A null join message stops Bukkit from broadcasting the default join line to everyone.
        // This happens even when the welcome toggle is off.
        event.setJoinMessage(null);


        //Welcome Message
        List<String> wline1 = ConfigFile.getConfig().getStringList("WELCOME-MESSAGE.LINE1");
        // getStringList gives an empty list for a missing path, so an absent LINE section simply
        // prints nothing at its place in the block.
        List<String> wline2 = ConfigFile.getConfig().getStringList("WELCOME-MESSAGE.LINE2");
        List<String> wline3 = ConfigFile.getConfig().getStringList("WELCOME-MESSAGE.LINE3");

        //Social networks
        String website = CC.translate(ConfigFile.getConfig().getString("SOCIAL-NETWORKS.WEBSITE.NAME"));
        // Names pass through CC.translate here, and PlaceholderAPI fills the player's placeholders
        // afterwards, when each component's text is set.
        String store = CC.translate(ConfigFile.getConfig().getString("SOCIAL-NETWORKS.STORE.NAME"));
        String twitter = CC.translate(ConfigFile.getConfig().getString("SOCIAL-NETWORKS.TWITTER.NAME"));
        String discord = CC.translate(ConfigFile.getConfig().getString("SOCIAL-NETWORKS.DISCORD.NAME"));

        // Each link component gets an OPEN_URL click and a hover tooltip built from DESCRIPTION.
        // The LINK value is used verbatim, with neither CC.translate nor placeholders applied.
        TextComponent wmsg = new TextComponent();
        // Name text gets colour translation and placeholders; hover text gets colour
        // translation but no placeholders.
        wmsg.setText(PlaceholderAPI.setPlaceholders(player,website));
        wmsg.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, ConfigFile.getConfig().getString("SOCIAL-NETWORKS.WEBSITE.LINK")));
        wmsg.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(CC.translate(ConfigFile.getConfig().getString("SOCIAL-NETWORKS.WEBSITE.DESCRIPTION"))).create()));

        TextComponent smsg = new TextComponent();
        smsg.setText(PlaceholderAPI.setPlaceholders(player,store));
        smsg.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, ConfigFile.getConfig().getString("SOCIAL-NETWORKS.STORE.LINK")));
        smsg.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(CC.translate(ConfigFile.getConfig().getString("SOCIAL-NETWORKS.STORE.DESCRIPTION"))).create()));

        TextComponent tmsg = new TextComponent();
        tmsg.setText(PlaceholderAPI.setPlaceholders(player,twitter));
        tmsg.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, ConfigFile.getConfig().getString("SOCIAL-NETWORKS.TWITTER.LINK")));
        tmsg.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(CC.translate(ConfigFile.getConfig().getString("SOCIAL-NETWORKS.TWITTER.DESCRIPTION"))).create()));

        TextComponent dmsg = new TextComponent();
        dmsg.setText(PlaceholderAPI.setPlaceholders(player,discord));
        dmsg.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, ConfigFile.getConfig().getString("SOCIAL-NETWORKS.DISCORD.LINK")));
        dmsg.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(CC.translate(ConfigFile.getConfig().getString("SOCIAL-NETWORKS.DISCORD.DESCRIPTION"))).create()));

        //Commands
        String friends = CC.translate(ConfigFile.getConfig().getString("COMMANDS.FRIENDS.NAME"));
        String parties = CC.translate(ConfigFile.getConfig().getString("COMMANDS.PARTIES.NAME"));
        String help = CC.translate(ConfigFile.getConfig().getString("COMMANDS.HELP.NAME"));


        // Command components use RUN_COMMAND, so a click makes the player's client send the
        // COMMAND value exactly as written in the config.
        TextComponent cfriends = new TextComponent();
        cfriends.setText(PlaceholderAPI.setPlaceholders(player,friends));
        cfriends.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, ConfigFile.getConfig().getString("COMMANDS.FRIENDS.COMMAND")));
        cfriends.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(CC.translate(ConfigFile.getConfig().getString("COMMANDS.FRIENDS.DESCRIPTION"))).create()));

        TextComponent cparties = new TextComponent();
        cparties.setText(PlaceholderAPI.setPlaceholders(player,parties));
        cparties.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, ConfigFile.getConfig().getString("COMMANDS.PARTIES.COMMAND")));
        cparties.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(CC.translate(ConfigFile.getConfig().getString("COMMANDS.PARTIES.DESCRIPTION"))).create()));

        TextComponent chelp = new TextComponent();
        chelp.setText(PlaceholderAPI.setPlaceholders(player,help));
        chelp.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, ConfigFile.getConfig().getString("COMMANDS.HELP.COMMAND")));
        chelp.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(CC.translate(ConfigFile.getConfig().getString("COMMANDS.HELP.DESCRIPTION"))).create()));

        //JoinMessage

        if (ConfigFile.getConfig().getBoolean("WELCOME-MESSAGE.TOGGLE")) {
            //Clear the chat before the welcome messages
            player.sendMessage("");
            // Together with the line above, fifteen empty messages are sent before any configured
            // text.
            player.sendMessage("");
            player.sendMessage("");
            player.sendMessage("");
            player.sendMessage("");
            player.sendMessage("");
            player.sendMessage("");
            player.sendMessage("");
            player.sendMessage("");
            player.sendMessage("");
            player.sendMessage("");
            player.sendMessage("");
            player.sendMessage("");
            player.sendMessage("");
            player.sendMessage("");
            // Each entry becomes one chat message. Placeholders are filled before CC.translate
            // runs, which is the reverse of the order used for the component names.
            for(String s1 : wline1){
                player.sendMessage(CC.translate(PlaceholderAPI.setPlaceholders(player,s1)));
            }
            // The four link components go out as one chat line in array order: website, store,
            // Twitter, Discord. Nothing is added between them, so any spacing or separators have
            // to be part of the NAME values.
            player.spigot().sendMessage(new BaseComponent[]{wmsg,smsg,tmsg,dmsg});
            for(String s2 : wline2){
                player.sendMessage(CC.translate(PlaceholderAPI.setPlaceholders(player,s2)));
            }
            // Friends, parties and help share one line the same way, again with no separators
            // added.
            player.spigot().sendMessage(new BaseComponent[]{cfriends,cparties,chelp});
            // LINE3 closes the block with the same per-entry handling as LINE1 and LINE2.
            for(String s3 : wline3){
                player.sendMessage(CC.translate(PlaceholderAPI.setPlaceholders(player,s3)));
            }
        }

    }
}

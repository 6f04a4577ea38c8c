/*
 * Drives the plug-in end to end through StandInServer: one server is enabled for the whole class,
 * players join or run command lines, and each check reads back the messages a sender collected.
 * Tests edit config.yml and reload it, so after each test the bundled text is written back and
 * reloaded, which keeps test order from mattering.
 */
package dev.fenmerix.joinmessage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.fenmerix.joinmessage.file.ConfigFile;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.event.player.PlayerJoinEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/** One server for all tests, as ConfigFile is shared; each test restores config.yml. */
class JoinMessageTest {

    /**
     * The server puts the data folder under plugins/ with the name from plugin.yml, so this path
     * must match that name.
     */
    static final Path CONFIG = Path.of("plugins", "nJoinMessage", "config.yml");
    /**
     * Text of config.yml as read from classes/, used to check the written file and to restore it
     * after each test.
     */
    static String bundled;
    static StandInServer server;

    @BeforeAll
    static void enable() throws Exception {
        // Deleted before the server starts so that enabling has to write the file afresh.
        Files.deleteIfExists(CONFIG);
        bundled = Files.readString(Path.of("classes", "config.yml"));
        server = new StandInServer();
    }

    @AfterEach
    void restoreConfig() throws Exception {
        Files.writeString(CONFIG, bundled);
        // The reload is needed because ConfigFile keeps parsed values: the reload test shows that
        // a rewritten file alone changes nothing until reload.
        ConfigFile.getConfig().reload();
    }

    static List<String> join(String name) throws Exception {
        PlayerJoinEvent event = server.join(name);
        // The listener must clear the default join message, which StandInServer sets to the name
        // plus " joined the game".
        assertNull(event.getJoinMessage());
        // Each join makes a new Sender, so this list holds only what the welcome sent.
        return ((StandInServer.Sender) event.getPlayer()).received;
    }

    static List<String> run(StandInServer.Sender sender, String line) {
        // Cleared first because the console Sender is reused, so the result holds only the reply
        // to this line.
        sender.received.clear();
        server.dispatch(sender, line);
        return sender.received;
    }

    @Test
    void enablingWritesBundledConfigAndKeepsExistingOne() throws Exception {
        assertEquals(bundled, Files.readString(CONFIG));
        // A fresh ConfigFile must read this edited text rather than replace it with the bundled
        // one.
        Files.writeString(CONFIG, "RELOAD: kept\n");
        assertEquals("kept", new ConfigFile().getString("RELOAD"));
    }

    @Test
    void joinSendsWelcomeInOrder() throws Exception {
        // Fifteen empty lines, then the greeting; each component shows as text, [action value] and
        // (hover), and %player_name% becomes the joining name.
        List<String> expected = new ArrayList<>(Collections.nCopies(15, ""));
        Collections.addAll(expected, "§6Welcome, §eSteve§6!",
                "§bWeb  [OPEN_URL https://example.com] (§7Website) "
                        + "§aStore  [OPEN_URL https://example.com/store] (§7Store) "
                        + "§3Twitter  [OPEN_URL https://x.com/example] (§7Twitter) "
                        + "§9Discord [OPEN_URL https://discord.gg/example] (§7Discord)",
                "§7Commands:",
                "§eFriends  [RUN_COMMAND /friends] (§7Friends) "
                        + "§eParties  [RUN_COMMAND /party] (§7Parties) §eHelp [RUN_COMMAND /help] (§7Help)",
                "§7Have fun, Steve.");
        assertEquals(expected, join("Steve"));
    }

    @Test
    void joinWithToggleOffSendsNothing() throws Exception {
        // Both the edit and the reload must come before the join; restoreConfig undoes them
        // afterwards.
        Files.writeString(CONFIG, bundled.replace("TOGGLE: true", "TOGGLE: false"));
        ConfigFile.getConfig().reload();
        assertEquals(List.of(), join("Steve"));
    }

    @Test
    void commandShowsHelpWithLabelAndInfoAndIgnoresUnknownArgument() {
        List<String> help = run(server.console, "njoinmessage");
        // The help entries at indices 3 and 4 are the two subcommands, built with the label as
        // typed.
        assertEquals(List.of(" §7* §c/njoinmessage info", " §7* §c/njoinmessage reload"), help.subList(3, 5));
        assertTrue(run(server.console, "njoinmessage info").contains("§7* §cVersion§f: §f1.0-SNAPSHOT"));
        // An unknown argument gets no reply at all, not the help.
        assertEquals(List.of(), run(server.console, "njoinmessage foo"));
    }

    @Test
    void reloadNeedsPermissionAndAppliesEditedConfig() throws Exception {
        // Edited but not reloaded, so the refused reload below must leave the old RELOAD text in
        // effect.
        Files.writeString(CONFIG, bundled.replace("config.yml reloaded.", "Done.").replace("Commands:", "Edited"));
        StandInServer.Sender player = (StandInServer.Sender) server.join("Alex").getPlayer();
        // A joined player has no permissions here, so reload is refused.
        assertEquals(List.of("§cYou do not have permission."), run(player, "njoinmessage reload"));
        assertEquals("&aconfig.yml reloaded.", ConfigFile.getConfig().getString("RELOAD"));

        // The console has every permission; its reload applies both edits, so the reply already
        // uses the new text.
        assertEquals(List.of("§aDone."), run(server.console, "njoinmessage reload"));
        // Index 17 follows 15 blank lines, the greeting at 15 and the link row at 16.
        assertEquals("§7Edited", join("Alex").get(17));

        // Unparseable YAML must make reload report failure instead of throwing out of the command.
        Files.writeString(CONFIG, "RELOAD: [");
        assertEquals(List.of("§cconfig.yml could not be reloaded; see the console."), run(server.console, "njoinmessage reload"));
    }

    @Test
    void saveWritesConfigBack() throws Exception {
        Files.delete(CONFIG);
        // With the file gone, save must write the loaded values back, so the permission key
        // reappears.
        ConfigFile.getConfig().save();
        assertTrue(Files.readString(CONFIG).contains("RELOAD-PERMISSION: njoinmessage.reload"));
    }
}

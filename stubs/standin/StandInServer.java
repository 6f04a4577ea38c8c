package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.hover.content.Text;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit/Spigot game server: enables the plug-in that plugin.yml on the class
 * path names, with its data folder in plugins/NAME/, then runs typed lines from standard input.
 */
public class StandInServer {

    private final Map<String, PluginCommand> commands = new HashMap<>();
    public final Sender console = new Sender("CONSOLE", true);

    public StandInServer() throws Exception {
        Map<String, Map<?, ?>> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        for (Object label : description.get("commands").keySet()) {
            commands.put(label.toString(), new PluginCommand());
        }
        Object name = description.get("name"), main = description.get("main");
        JavaPlugin plugin = (JavaPlugin) Class.forName(main.toString()).getDeclaredConstructor().newInstance();
        plugin.init(new File("plugins", name.toString()), commands);
        plugin.onEnable();
    }

    public PlayerJoinEvent join(String name) throws ReflectiveOperationException {
        PlayerJoinEvent event = new PlayerJoinEvent(new Sender(name, false), name + " joined the game");
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    /** Runs a command line, given without its slash, for the sender. */
    public void dispatch(Sender sender, String line) {
        String[] words = line.trim().split(" +");
        // Aliases declared in plugin.yml are not looked up here, unlike Bukkit.
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else {
            // The boolean from onCommand is dropped, unlike Bukkit, which sends the command's
            // usage text from plugin.yml when it is false.
            command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(System.out, true, "UTF-8"));
        StandInServer server = new StandInServer();
        System.out.println("Type: join NAME | NAME /LABEL ARGS | /LABEL ARGS");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            int slash = line.indexOf('/');
            Sender sender = slash > 0 ? new Sender(line.substring(0, slash).trim(), false) : server.console;
            if (line.startsWith("join ")) {
                PlayerJoinEvent event = server.join(line.substring(5).trim());
                if (event.getJoinMessage() != null) {
                    System.out.println(event.getJoinMessage());
                }
                sender = (Sender) event.getPlayer();
            } else if (slash >= 0) {
                server.dispatch(sender, line.substring(slash + 1));
            }
            for (String received : sender.received) {
                System.out.println(sender.getName() + ": " + received);
            }
            sender.received.clear();
        }
    }

    /** A player, or the console with every permission; keeps what it receives. */
    public static class Sender implements Player {

        private final String name;
        private final boolean op;
        public final List<String> received = new ArrayList<>();

        Sender(String name, boolean op) {
            this.name = name;
            this.op = op;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public void sendMessage(String message) {
            received.add(message);
        }

        @Override
        public boolean hasPermission(String permission) {
            // Returns op whatever the permission, ignoring its default in plugin.yml; on Bukkit a
            // non-op player still has permissions whose default is true.
            return op;
        }

        /** Keeps each component's text, click action and value, and hover text. */
        @Override
        public Spigot spigot() {
            return new Spigot() {
                @Override
                public void sendMessage(BaseComponent... components) {
                    String line = "";
                    for (BaseComponent component : components) {
                        // Every component must carry a click event and a hover event with Text
                        // contents, or this throws; Spigot sends components without them.
                        Text hover = (Text) component.getHoverEvent().getContents().get(0);
                        line += component.toPlainText() + " [" + component.getClickEvent().getAction() + " " + component.getClickEvent().getValue()
                                + "] (" + BaseComponent.toPlainText((BaseComponent[]) hover.getValue()) + ") ";
                    }
                    received.add(line.trim());
                }
            };
        }
    }
}

/*
 * Handles the njoinmessage command. With no arguments it shows a usage block, and with info it
 * shows a fixed information block. With reload it checks the permission named in config.yml,
 * reloads that file and reports whether that worked. Construction registers the instance as the
 * command's executor, so it must be created after the plugin instance exists.
 */
package dev.fenmerix.joinmessage.commands;

import dev.fenmerix.joinmessage.JoinMessage;
import dev.fenmerix.joinmessage.file.ConfigFile;
import dev.fenmerix.joinmessage.util.CC;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class nJoinMessageCommand implements CommandExecutor {

    public nJoinMessageCommand() {
        JoinMessage.getInstance().getCommand("njoinmessage").setExecutor(this);
    }

    private boolean reloadFiles() {

        return ConfigFile.getConfig().reload();
    }

    /**
     * label is the alias the sender actually typed, so the listed subcommands repeat that same
     * alias.
     */
    private void getUsage(CommandSender sender, String label) {

        sender.sendMessage(CC.translate("&7&m--------------------------------"));
        sender.sendMessage(CC.translate("&4&lnJoinMessage Help"));
        sender.sendMessage(CC.translate(""));
        sender.sendMessage(CC.translate(" &7* &c/" + label + " info"));
        sender.sendMessage(CC.translate(" &7* &c/" + label + " reload"));
        sender.sendMessage(CC.translate("&7&m--------------------------------"));
    }

    private void getInfo(CommandSender sender) {

        sender.sendMessage(CC.translate("&7&m--------------------------------"));
        sender.sendMessage(CC.translate("&4&lnJoinMessage Information"));
        sender.sendMessage(CC.translate(""));
        sender.sendMessage(CC.translate("&7* &cAuthor&f: &fPluginDev"));
        sender.sendMessage(CC.translate("&7* &cVersion&f: &f1.0-SNAPSHOT"));
        sender.sendMessage(CC.translate("&7* &cSupport&f: &fsupport.example"));
        sender.sendMessage(CC.translate("&7&m--------------------------------"));
    }

    /**
     * Every path returns true, so Bukkit never prints the plugin descriptor's usage text.
     * Subcommands match ignoring case, and any other first argument matches no branch and sends
     * nothing.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(args.length < 1) {
            getUsage(sender, label);
            return true;
        } else if(args[0].equalsIgnoreCase("info")) {
            getInfo(sender);
        } else if(args[0].equalsIgnoreCase("reload")) {

            // The permission node and the NO-PERMISSION text are read from the config as it stood
            // before this reload.
            if (!sender.hasPermission(ConfigFile.getConfig().getString("RELOAD-PERMISSION"))) {

                sender.sendMessage(CC.translate(ConfigFile.getConfig().getString("NO-PERMISSION")));
                return true;
            }

            // On failure ConfigFile.reload has already printed the stack trace, which is why the
            // message points to the console.
            if (!reloadFiles()) {

                sender.sendMessage(CC.translate("&cconfig.yml could not be reloaded; see the console."));
                return true;
            }
            // This is read after the reload, so the confirmation uses the newly loaded RELOAD
            // value.
            sender.sendMessage(CC.translate(ConfigFile.getConfig().getString("RELOAD")));
        }

        return true;
    }
}

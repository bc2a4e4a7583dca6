/*
 * Relays a player's /msgbot text to the online player whose name is the configured "bot" value,
 * refusing text that contains any blocked substring. onEnable registers the quit listener, binds
 * the command's executor and tab completer, and writes the default bot name into the config.
 * onCommand records the latest sender for each recipient in a map that the quit handler prunes.
 */
package w1c3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class UADBot extends JavaPlugin implements Listener {
    private Map<Player, Player> lastMessageSender = new HashMap<>();
    private String botName;
    /**
     * The config is fetched once at construction, so onEnable's defaults and every handler share
     * this same object.
     */
    FileConfiguration config = getConfig();
    
    @Override
    public void onEnable() {
        Bukkit.getPluginManager().registerEvents(this, this);
        Bukkit.getPluginCommand("msgbot").setTabCompleter(this); 
        Bukkit.getPluginCommand("msgbot").setExecutor(this);

        config.addDefault("bot", "UADBot");
        config.options().copyDefaults(true);
        saveConfig();
        
    }
    
    @Override
    public void onDisable() {}
    
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (commandSender instanceof Player) {
            final Player sender = (Player) commandSender;
            
            if (command.getName().equals("msgbot")) {
                
                if (sender.hasPermission("simplechat.msg")) {
                    
                    if (args.length >= 1) {
                        // Resolves the bot by its configured name on each call; the result is null
                        // while that player is offline.
                        final Player target = Bukkit.getPlayer(config.getString("bot"));
                        // A bot messaging itself gets no reply, and true is still returned, so no
                        // usage text appears.
                        if (target != sender) {
                            final String message = getMessage(args, 0);
                            if (target != null) {
                                if (checkMsg(message)) {

                                    target.sendMessage("[FROM " + sender.getName() + "] " + message);
                                
                                    sender.sendMessage("[TO " + target.getName() + "] " + message);
                                
                                    // Overwrites any earlier entry, so only the most recent sender
                                    // per bot is kept.
                                    lastMessageSender.put(target, sender);

                                } else {

                                    sender.sendMessage("Por razones de seguridad no se ha enviado el mensaje");

                                }
                            } else {
                                sender.sendMessage(config.getString("bot")+" esta desconectado");
                            }
                        }
                    }
                } else {
                    sender.sendMessage("No tienes permisos bro");
                }
            }
        }
        
        return true;
    }

    boolean checkMsg(String message) {
        String[] waf = {
            "lower",
            "upper",
            "jndi",
            "ldap",
            "-",
            "/"
        };
        
        for (String word : waf){
            // The whole message is lowercased before matching, so "JNDI" is caught, and any hyphen
            // or slash anywhere rejects the message.
            if (message.toLowerCase().contains(word)) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
        List<String> players = new ArrayList<>();
        
        if (args.length == 1) {
            for (final Player player : Bukkit.getOnlinePlayers()){
                // Suggests only names beginning with the bot name, so "UADBot2" would also be
                // offered.
                if (player != sender && player.getName().startsWith(config.getString("bot"))) {
                    players.add(player.getName());
                }
            }
        }
        return players;
    }
    
    @EventHandler
    public void onPlayerQuit(final PlayerQuitEvent e) {
        // Removes only entries keyed by the quitting player; entries naming them as sender remain.
        lastMessageSender.remove(e.getPlayer());
    }
    
    private static String getMessage(String[] args, int start) {
        final StringBuilder sb = new StringBuilder();
        for (int i = start; i < args.length; i++) {
            sb.append(args[i]).append(" ");
        }
        // Drops the trailing space, so ["hi","there"] yields "hi there"; start must be below
        // args.length, or the length would become -1 and throw.
        sb.setLength(sb.length()-1);
        return sb.toString();
    }
}

// Bukkit API stand-in, with a console server in main.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {
    private static final Map<String, Player> players = new TreeMap<>();
    private static final Map<String, Command> commands = new HashMap<>();
    private static final List<Listener> listeners = new ArrayList<>();

    public static Bukkit getPluginManager() { return new Bukkit(); }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
    public static Command getPluginCommand(String name) { return commands.get(name); }
    /**
     * Lookup is by exact name here, while Bukkit's getPlayer also accepts a case-insensitive name
     * prefix.
     */
    public static Player getPlayer(String name) { return players.get(name); }
    public static Collection<Player> getOnlinePlayers() { return players.values(); }

    public static void main(String[] args) throws Exception {
        Properties yml = new Properties();
        yml.load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        for (String key : yml.stringPropertyNames()) {
            // the keys with no value, but commands, are the commands under it
            if (yml.getProperty(key).isEmpty() && !key.equals("commands")) commands.put(key, new Command(key));
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();

        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] words = in.nextLine().split(" ");
            Player player = players.get(words[0]);
            String[] rest = Arrays.copyOfRange(words, 2, words.length);
            if (words[1].equals("join")) {
                players.put(words[0], new Player(words[0], List.of(rest)));
            } else if (words[1].equals("quit")) {
                // Bukkit still counts the player as online while quit handlers run.
                players.remove(words[0]);
                for (Listener listener : listeners) {
                    for (Method method : listener.getClass().getMethods()) {
                        // Each annotated method gets a PlayerQuitEvent whatever its parameter
                        // type, whereas Bukkit picks handlers by event type.
                        if (method.isAnnotationPresent(EventHandler.class)) method.invoke(listener, new PlayerQuitEvent(player));
                    }
                }
            } else if (words[1].equals("tab")) {
                System.out.println(commands.get(words[2]).tabComplete(player, Arrays.copyOfRange(words, 3, words.length)));
            } else {
                commands.get(words[1]).execute(player, rest);
            }
        }
        plugin.onDisable();
    }
}

// Bukkit API stand-in.
package org.bukkit.command;

import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
    private final String name;
    private JavaPlugin executor;
    private JavaPlugin tabCompleter;

    public Command(String name) { this.name = name; }
    public String getName() { return name; }
    public void setExecutor(JavaPlugin executor) { this.executor = executor; }
    public void setTabCompleter(JavaPlugin tabCompleter) { this.tabCompleter = tabCompleter; }
    /**
     * Unlike Bukkit's PluginCommand, there is no permission check or usage message on false.
     */
    public boolean execute(CommandSender sender, String[] args) { return executor.onCommand(sender, this, name, args); }
    public List<String> tabComplete(CommandSender sender, String[] args) { return tabCompleter.onTabComplete(sender, this, name, args); }
}

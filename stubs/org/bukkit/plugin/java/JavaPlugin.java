// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
    private final FileConfiguration config = new FileConfiguration();

    public FileConfiguration getConfig() { return config; }
    /**
     * Writes nothing, while Bukkit saves config.yml to the plugin's folder.
     */
    public void saveConfig() {}
    public void onEnable() {}
    public void onDisable() {}
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) { return null; }
}

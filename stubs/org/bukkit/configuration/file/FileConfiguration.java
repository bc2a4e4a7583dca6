// Bukkit API stand-in: a config held in memory.
package org.bukkit.configuration.file;

import java.util.Properties;

public class FileConfiguration extends Properties {
    public FileConfiguration() { super(new Properties()); }
    public void addDefault(String path, Object value) { defaults.put(path, value); }
    public FileConfiguration options() { return this; }
    public void copyDefaults(boolean copy) { if (copy) defaults.forEach(this::putIfAbsent); }
    /**
     * Non-string values give null here, unlike Bukkit.
     */
    public String getString(String path) { return getProperty(path); }
}

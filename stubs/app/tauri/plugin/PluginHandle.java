/* Stand-in for the Tauri Android library (not served): what a loaded plug-in holds, its configuration JSON (c) and the mapper (d). */
package app.tauri.plugin;

public final class PluginHandle {
    public final String c;
    public final ArgsMapper d;

    public PluginHandle(String config, ArgsMapper mapper) {
        this.c = config;
        this.d = mapper;
    }
}

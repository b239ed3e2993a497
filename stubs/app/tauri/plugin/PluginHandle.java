/* Stand-in for the Tauri Android library (not served): what a loaded plug-in holds, its configuration JSON and the mapper. */
package app.tauri.plugin;

public final class PluginHandle {
    public final String config;
    public final ArgsMapper mapper;

    public PluginHandle(String config, ArgsMapper mapper) {
        this.config = config;
        this.mapper = mapper;
    }
}

// Stand-in for the mod loader: the mods are the fabric.mod.json files on the class path.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Built when the class loads, from every fabric.mod.json on the class path rather than a mods
 * folder. An unreadable manifest, or one without an id, makes that load fail.
 */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final List<JsonObject> manifests = new ArrayList<>();
    private final Set<String> mods = new HashSet<>();

    private FabricLoader() {
        try {
            for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (InputStreamReader reader = new InputStreamReader(url.openStream(), "UTF-8")) {
                    JsonObject manifest = JsonParser.parseReader(reader).getAsJsonObject();
                    manifests.add(manifest);
                    mods.add(manifest.get("id").getAsString());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static FabricLoader getInstance() { return INSTANCE; }
    /**
     * Only manifest ids and addMod ids count; ids a mod declares under provides are not seen here,
     * though Fabric counts them.
     */
    public boolean isModLoaded(String id) { return mods.contains(id); }
    // Host side: a mod installed beside this one.
    public void addMod(String id) { mods.add(id); }

    // Host side: makes each entrypoint class named under the key.
    public <T> List<T> getEntrypoints(String key, Class<T> type) throws ReflectiveOperationException {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject manifest : manifests) {
            // A manifest without an entrypoints object or this key yields null and a
            // NullPointerException, where Fabric returns no entrypoints for such a mod.
            for (JsonElement name : manifest.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
                // Only a class name with a no-argument constructor works here; Fabric's adapter
                // also takes class::member references.
                entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
            }
        }
        return entrypoints;
    }
}

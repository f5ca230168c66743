// Stand-in for the config library's base class: callbacks a field, saved as JSON under config/.
package org.polyfrost.oneconfig.api.config.v1;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.polyfrost.oneconfig.api.config.v1.annotations.TextList;

public abstract class Config {
    private final transient String file;
    private final transient Map<String, List<Runnable>> callbacks = new HashMap<>();

    public enum Category { OTHER }

    /**
     * Title and category are ignored here; the library shows them on its config screen.
     */
    protected Config(String file, String title, Category category) { this.file = file; }

    protected void addCallback(String field, Runnable callback) {
        callbacks.computeIfAbsent(field, k -> new ArrayList<>()).add(callback);
    }

    public void save() {
        try {
            Path path = Path.of("config", file);
            Files.createDirectories(path.getParent());
            Files.writeString(path, new GsonBuilder().setPrettyPrinting().create().toJson(this));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // Host side: the config screen setting a field.
    public void set(String name, Object value) {
        try {
            Field field = getClass().getField(name);
            TextList list = field.getAnnotation(TextList.class);
            field.set(this, list == null ? value : Arrays.stream((String[]) value).filter(s -> s.matches(list.regex())).toArray(String[]::new));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(name, e);
        }
        callbacks.getOrDefault(name, List.of()).forEach(Runnable::run);
    }
}

// Stand-in for the game's registry: ids in the order they were registered.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final List<Identifier> keys = new ArrayList<>();
    private final List<T> values = new ArrayList<>();

    public boolean containsKey(Identifier id) { return keys.contains(id); }
    public T getValue(Identifier id) {
        int index = keys.indexOf(id);
        return index < 0 ? null : values.get(index);
    }
    public Identifier getKey(T value) { return keys.get(getId(value)); }
    // Host side: the game registers its content and numbers it.
    public int getId(T value) { return values.indexOf(value); }

    public <V extends T> V register(Identifier id, V value) {
        keys.add(id);
        values.add(value);
        return value;
    }
}

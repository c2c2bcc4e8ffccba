// Stand-in for libGDX's g3d Attributes (a set of attributes, at most one per type).
package com.badlogic.gdx.graphics.g3d;

import java.util.ArrayList;
import java.util.List;

public class Attributes {
    protected final List<Attribute> attributes = new ArrayList<>();
    private long mask;

    public void set(Attribute... values) {
        for (Attribute value : values) {
            Attribute old = get(value.type);
            if (old != null) attributes.set(attributes.indexOf(old), value);
            else attributes.add(value);
            mask |= value.type;
        }
    }

    public void set(Attributes other) {
        for (Attribute value : other.attributes) set(value);
    }

    public Attribute get(long type) {
        if ((mask & type) == 0) return null;
        for (Attribute a : attributes) if (a.type == type) return a;
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T extends Attribute> T get(Class<T> clazz, long type) {
        return (T) get(type);
    }

    public long getMask() {
        return mask;
    }

    public void clear() {
        attributes.clear();
        mask = 0;
    }
}

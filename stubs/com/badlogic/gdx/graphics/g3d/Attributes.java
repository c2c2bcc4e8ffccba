// Stand-in for libGDX's g3d Attributes (a set of attributes, at most one per type).
package com.badlogic.gdx.graphics.g3d;

import java.util.ArrayList;
import java.util.List;

public class Attributes {
    protected final List<NiwbyP> attributes = new ArrayList<>();
    private long mask;

    public void set(NiwbyP... values) {
        for (NiwbyP value : values) {
            NiwbyP old = get(value.eamwaP);
            if (old != null) attributes.set(attributes.indexOf(old), value);
            else attributes.add(value);
            mask |= value.eamwaP;
        }
    }

    public void set(Attributes other) {
        for (NiwbyP value : other.attributes) set(value);
    }

    public NiwbyP get(long type) {
        if ((mask & type) == 0) return null;
        for (NiwbyP a : attributes) if (a.eamwaP == type) return a;
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T extends NiwbyP> T get(Class<T> clazz, long type) {
        return (T) get(type);
    }

    public long getMask() {
        return mask;
    }

    public void clear() {
        attributes.clear();
        mask = 0;
    }

    /** clear */
    public void WLcnOh() {
        clear();
    }
}

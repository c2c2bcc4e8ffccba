// Stand-in for libGDX's g3d Attribute.
package com.badlogic.gdx.graphics.g3d;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.utils.GdxRuntimeException;

public abstract class Attribute implements Comparable<Object> {
    private static final List<String> aliases = new ArrayList<>();

    /** The attribute's type: one bit, given out by register. */
    public final long type;

    protected Attribute(long type) {
        this.type = type;
    }

    /** register: the type bit for an alias, the same bit each time the alias comes again. */
    public static synchronized long register(String alias) {
        int i = aliases.indexOf(alias);
        if (i < 0) {
            if (aliases.size() >= 64) throw new GdxRuntimeException("Cannot register " + alias + ", too many attribute types");
            aliases.add(alias);
            i = aliases.size() - 1;
        }
        return 1L << i;
    }

    static synchronized String alias(long type) {
        int i = Long.numberOfTrailingZeros(type);
        return i < aliases.size() ? aliases.get(i) : null;
    }

    public abstract Attribute copy();

    /** Orders by type. */
    @Override
    public int compareTo(Object o) {
        // Compares the type only; libGDX attributes also compare their values when the types
        // match.
        long other = ((Attribute) o).type;
        return type == other ? 0 : (type < other ? -1 : 1);
    }
}

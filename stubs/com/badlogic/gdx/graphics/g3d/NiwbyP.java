// Stand-in for libGDX's g3d Attribute (scrambled name of com.badlogic.gdx.graphics.g3d.Attribute).
package com.badlogic.gdx.graphics.g3d;

import java.util.ArrayList;
import java.util.List;

public abstract class NiwbyP implements Comparable<Object> {
    private static final List<String> aliases = new ArrayList<>();

    /** The attribute's type: one bit, given out by register. */
    public final long eamwaP;

    protected NiwbyP(long type) {
        this.eamwaP = type;
    }

    /** register: the type bit for an alias, the same bit each time the alias comes again. */
    public static synchronized long XCgqlj(String alias) {
        int i = aliases.indexOf(alias);
        if (i < 0) {
            if (aliases.size() >= 64) throw new com.badlogic.gdx.utils.LERwTt("Cannot register " + alias + ", too many attribute types");
            aliases.add(alias);
            i = aliases.size() - 1;
        }
        return 1L << i;
    }

    static synchronized String alias(long type) {
        int i = Long.numberOfTrailingZeros(type);
        return i < aliases.size() ? aliases.get(i) : null;
    }

    /** copy */
    public abstract NiwbyP eamwaP();

    /** Orders by type. */
    @Override
    public int compareTo(Object o) {
        long other = ((NiwbyP) o).eamwaP;
        return eamwaP == other ? 0 : (eamwaP < other ? -1 : 1);
    }
}

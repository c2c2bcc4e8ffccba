// Stand-in for libGDX's Files (real names; the scrambled ones delegate).
package com.badlogic.gdx;

import com.badlogic.gdx.BExYAr.NiwbyP;

public interface Files {
    enum FileType {
        Classpath, Internal, External, Absolute, Local
    }

    NiwbyP internal(String path);

    NiwbyP local(String path);

    // scrambled names
    default NiwbyP XCgqlj(String path) { return internal(path); }
    default NiwbyP WLcnOh(String path) { return local(path); }
}

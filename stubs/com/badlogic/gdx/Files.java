// Stand-in for libGDX's Files.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
    enum FileType {
        Classpath, Internal, External, Absolute, Local
    }

    FileHandle internal(String path);

    FileHandle local(String path);
}

// Stand-in for libGDX's FileHandle (scrambled name of com.badlogic.gdx.files.FileHandle).
package com.badlogic.gdx.BExYAr;

import android.content.res.AssetManager;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;

public class NiwbyP extends FileHandle {
    public NiwbyP(String path) {
        super(path);
    }

    public NiwbyP(File file) {
        super(file);
    }

    public NiwbyP(String path, FileType type, File file, AssetManager assets) {
        super(path, type, file, assets);
    }
}

// Stand-in for libGDX's AndroidFiles: internal = the app's assets, local = the app's files dir.
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;

public class AndroidFiles implements Files {
    private final AssetManager assets;
    private final File localRoot;

    public AndroidFiles(AssetManager assets, File localRoot) {
        this.assets = assets;
        this.localRoot = localRoot;
    }

    @Override
    public FileHandle internal(String path) {
        return new FileHandle(path, FileType.Internal, null, assets);
    }

    @Override
    public FileHandle local(String path) {
        return new FileHandle(path, FileType.Local, new File(localRoot, path), null);
    }
}

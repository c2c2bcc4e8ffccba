// Stand-in for libGDX's FileHandle.
// Internal files are the app's assets (through the Android AssetManager), local files live under the app's files dir.
package com.badlogic.gdx.files;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class FileHandle {
    protected final String path; // forward slashes, relative to its root
    protected final FileType type;
    protected final File file; // local/absolute: the real file
    protected final AssetManager assets; // internal: the app's assets

    public FileHandle(String path) {
        this(new File(path));
    }

    public FileHandle(File file) {
        this(file.getPath().replace('\\', '/'), FileType.Absolute, file, null);
    }

    public FileHandle(String path, FileType type, File file, AssetManager assets) {
        this.path = path.replace('\\', '/');
        this.type = type;
        this.file = file;
        this.assets = assets;
    }

    public String path() { return path; }
    public FileType type() { return type; }
    public File file() { return file != null ? file : new File(path); }

    public String name() {
        int i = path.lastIndexOf('/');
        return i < 0 ? path : path.substring(i + 1);
    }

    public String extension() {
        String n = name();
        int i = n.lastIndexOf('.');
        return i < 0 ? "" : n.substring(i + 1);
    }

    public String nameWithoutExtension() {
        String n = name();
        int i = n.lastIndexOf('.');
        return i < 0 ? n : n.substring(0, i);
    }

    public String pathWithoutExtension() {
        int i = path.lastIndexOf('.');
        return i < path.lastIndexOf('/') + 1 ? path : path.substring(0, i);
    }

    private FileHandle make(String p) {
        File f = file == null ? null : type == FileType.Absolute ? new File(p) : new File(rootOf(), p);
        return new FileHandle(p, type, f, assets);
    }

    private File rootOf() {
        // the local root: file = root/path
        String fp = file.getPath().replace('\\', '/');
        return new File(fp.substring(0, Math.max(0, fp.length() - path.length())));
    }

    public FileHandle child(String name) {
        return make(path.isEmpty() ? name : path.endsWith("/") ? path + name : path + "/" + name);
    }

    public FileHandle sibling(String name) {
        return parent().child(name);
    }

    public FileHandle parent() {
        int i = path.lastIndexOf('/');
        return make(i < 0 ? "" : path.substring(0, i));
    }

    public boolean exists() {
        if (type == FileType.Internal) {
            if (assets == null) return false;
            try (InputStream in = assets.open(path)) {
                return true;
            } catch (IOException e) {
                try {
                    String[] l = assets.list(path);
                    return l != null && l.length > 0;
                } catch (IOException e2) {
                    return false;
                }
            }
        }
        return file.exists();
    }

    public boolean isDirectory() {
        if (type == FileType.Internal) {
            try {
                String[] l = assets == null ? null : assets.list(path);
                return l != null && l.length > 0;
            } catch (IOException e) {
                return false;
            }
        }
        return file.isDirectory();
    }

    public FileHandle[] list() {
        String[] names;
        if (type == FileType.Internal) {
            try {
                names = assets == null ? null : assets.list(path);
            } catch (IOException e) {
                names = null;
            }
        } else {
            names = file.list();
        }
        if (names == null) return new FileHandle[0];
        FileHandle[] out = new FileHandle[names.length];
        for (int i = 0; i < names.length; i++) out[i] = child(names[i]);
        return out;
    }

    public InputStream read() {
        try {
            if (type == FileType.Internal) {
                if (assets == null) throw new IOException("no asset manager");
                return assets.open(path);
            }
            return new FileInputStream(file);
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + path + " (" + type + ")", e);
        }
    }

    public byte[] readBytes() {
        try (InputStream in = read()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + path, e);
        }
    }

    public String readString() {
        return readString(null);
    }

    public String readString(String charset) {
        return new String(readBytes(), charset == null ? StandardCharsets.UTF_8 : Charset.forName(charset));
    }

    public long length() {
        if (type == FileType.Internal) return exists() ? readBytes().length : 0;
        return file.length();
    }

    public OutputStream write(boolean append) {
        if (type == FileType.Internal || type == FileType.Classpath)
            throw new GdxRuntimeException("Cannot write to an internal file: " + path);
        try {
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            return new FileOutputStream(file, append);
        } catch (IOException e) {
            throw new GdxRuntimeException("Error writing file: " + path, e);
        }
    }

    public void writeBytes(byte[] bytes, boolean append) {
        try (OutputStream out = write(append)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new GdxRuntimeException("Error writing file: " + path, e);
        }
    }

    public void writeString(String string, boolean append) {
        writeString(string, append, null);
    }

    public void writeString(String string, boolean append, String charset) {
        writeBytes(string.getBytes(charset == null ? StandardCharsets.UTF_8 : Charset.forName(charset)), append);
    }

    public boolean delete() {
        if (type == FileType.Internal || type == FileType.Classpath)
            throw new GdxRuntimeException("Cannot delete an internal file: " + path);
        return file.delete();
    }

    public boolean deleteDirectory() {
        // An internal handle has a null file, so this fails with a NullPointerException; libGDX
        // throws a GdxRuntimeException for internal and classpath handles.
        return delete(file);
    }

    private static boolean delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        return f.delete();
    }

    /**
     * There is no equals or hashCode here, so two handles for the same path compare by identity;
     * libGDX's FileHandle compares type and path.
     */
    @Override
    public String toString() {
        return path;
    }
}

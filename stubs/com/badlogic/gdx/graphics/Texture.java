// Stand-in for libGDX's Texture: no GL; reads its size from the image file's header (PNG or JPEG), so a missing image fails.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class Texture implements Disposable {
    public enum TextureFilter {
        Nearest, Linear, MipMap, MipMapNearestNearest, MipMapLinearNearest, MipMapNearestLinear, MipMapLinearLinear
    }

    private final int width, height;

    public Texture(String internalPath) {
        this(Gdx.files.internal(internalPath));
    }

    public Texture(FileHandle file) {
        byte[] b;
        try {
            b = file.readBytes();
        } catch (RuntimeException e) {
            throw new GdxRuntimeException("Couldn't load file: " + file, e);
        }
        int[] size = imageSize(b);
        // Only PNG and JPEG headers are recognized; libGDX decodes through Pixmap, which also
        // takes BMP.
        if (size == null) throw new GdxRuntimeException("Couldn't load file: " + file + " (not a PNG or JPEG image)");
        width = size[0];
        height = size[1];
    }

    private static int be(byte[] b, int i, int n) {
        int v = 0;
        for (int k = 0; k < n; k++) v = (v << 8) | (b[i + k] & 0xff);
        return v;
    }

    static int[] imageSize(byte[] b) {
        if (b.length >= 24 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G')
            return new int[] {be(b, 16, 4), be(b, 20, 4)};
        if (b.length >= 4 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            int i = 2;
            while (i + 9 < b.length) {
                if ((b[i] & 0xff) != 0xff) return null;
                int marker = b[i + 1] & 0xff;
                int len = be(b, i + 2, 2);
                if (marker >= 0xc0 && marker <= 0xcf && marker != 0xc4 && marker != 0xc8 && marker != 0xcc)
                    return new int[] {be(b, i + 7, 2), be(b, i + 5, 2)};
                i += 2 + len;
            }
        }
        return null;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }

    /**
     * Ignored here; libGDX keeps both filters and sets them on the GL texture.
     */
    public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
    }

    @Override
    public void dispose() {
    }
}

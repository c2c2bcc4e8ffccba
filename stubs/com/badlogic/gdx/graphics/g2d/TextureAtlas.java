// Stand-in for libGDX's TextureAtlas.
// Reads the libGDX text atlas (old "xy:/size:" or newer "bounds:" region blocks); each page image must exist (its size is read).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TextureAtlas implements Disposable {
    public static class AtlasRegion extends TextureRegion {
        public String name;
        public int index = -1;
        public float offsetX, offsetY;
        public int packedWidth, packedHeight, originalWidth, originalHeight;
        public boolean rotate;

        public AtlasRegion(Texture texture, int x, int y, int width, int height) {
            super(texture, x, y, width, height);
            packedWidth = originalWidth = width;
            packedHeight = originalHeight = height;
        }

        public AtlasRegion(AtlasRegion region) {
            super(region);
            name = region.name;
            index = region.index;
            offsetX = region.offsetX;
            offsetY = region.offsetY;
            packedWidth = region.packedWidth;
            packedHeight = region.packedHeight;
            originalWidth = region.originalWidth;
            originalHeight = region.originalHeight;
            rotate = region.rotate;
        }
    }

    private final ArrayList<AtlasRegion> regions = new ArrayList<>();
    private final ArrayList<Texture> textures = new ArrayList<>();

    public TextureAtlas() {
    }

    public TextureAtlas(String internalPackFile) {
        this(Gdx.files.internal(internalPackFile));
    }

    public TextureAtlas(FileHandle packFile) {
        this(packFile, packFile.parent());
    }

    public TextureAtlas(FileHandle packFile, FileHandle imagesDir) {
        String text;
        try {
            text = packFile.readString();
        } catch (RuntimeException e) {
            throw new GdxRuntimeException("Error reading pack file: " + packFile, e);
        }
        load(text, imagesDir, packFile);
    }

    private static int[] ints(String value, int n, FileHandle packFile) {
        String[] parts = value.split(",");
        if (parts.length < n) throw new GdxRuntimeException("Invalid line in pack file " + packFile + ": " + value);
        int[] out = new int[n];
        for (int i = 0; i < n; i++) out[i] = Integer.parseInt(parts[i].trim());
        return out;
    }

    private void load(String text, FileHandle imagesDir, FileHandle packFile) {
        Texture page = null;
        boolean inPageHeader = false;
        AtlasRegion region = null;
        Map<String, String> fields = null;
        String regionName = null;
        String[] lines = text.replace("\r", "").split("\n", -1);
        for (int i = 0; i <= lines.length; i++) {
            String raw = i < lines.length ? lines[i] : "";
            String line = raw.trim();
            int colon = line.indexOf(':');
            boolean blank = line.isEmpty();
            boolean field = colon > 0;
            if ((blank || !field) && regionName != null) {
                addRegion(page, regionName, fields, packFile);
                regionName = null;
            }
            if (blank) {
                page = null;
                inPageHeader = false;
                continue;
            }
            if (page == null) {
                // a page starts with its image name
                FileHandle image = imagesDir.child(line);
                page = new Texture(image);
                textures.add(page);
                inPageHeader = true;
                continue;
            }
            // These header fields are skipped, so no filter or wrap reaches the page texture, as
            // libGDX would set.
            if (field && inPageHeader) continue; // size, format, filter, repeat, pma
            if (!field) {
                inPageHeader = false;
                regionName = line;
                fields = new HashMap<>();
                continue;
            }
            if (regionName != null) fields.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
        }
        regions.sort((a, b) -> {
            int ia = a.index < 0 ? Integer.MAX_VALUE : a.index, ib = b.index < 0 ? Integer.MAX_VALUE : b.index;
            return Integer.compare(ia, ib);
        });
    }

    private void addRegion(Texture page, String name, Map<String, String> f, FileHandle packFile) {
        int x, y, w, h;
        if (f.containsKey("bounds")) {
            int[] b = ints(f.get("bounds"), 4, packFile);
            x = b[0]; y = b[1]; w = b[2]; h = b[3];
        } else {
            if (!f.containsKey("xy") || !f.containsKey("size"))
                throw new GdxRuntimeException("Invalid region in pack file " + packFile + ": " + name);
            int[] xy = ints(f.get("xy"), 2, packFile), size = ints(f.get("size"), 2, packFile);
            x = xy[0]; y = xy[1]; w = size[0]; h = size[1];
        }
        boolean rotate = "true".equals(f.get("rotate")) || "90".equals(f.get("rotate"));
        AtlasRegion r = new AtlasRegion(page, x, y, rotate ? h : w, rotate ? w : h);
        r.name = name;
        r.rotate = rotate;
        if (f.containsKey("index")) r.index = Integer.parseInt(f.get("index").trim());
        // Only the old orig: and offset: lines are read; a newer offsets: line is ignored, so such
        // regions keep offset 0 and their packed size as original size, unlike libGDX.
        if (f.containsKey("orig")) {
            int[] o = ints(f.get("orig"), 2, packFile);
            r.originalWidth = o[0];
            r.originalHeight = o[1];
        }
        if (f.containsKey("offset")) {
            int[] o = ints(f.get("offset"), 2, packFile);
            r.offsetX = o[0];
            r.offsetY = o[1];
        }
        regions.add(r);
    }

    public AtlasRegion findRegion(String name) {
        for (AtlasRegion r : regions) if (r.name.equals(name)) return r;
        return null;
    }

    public Array<AtlasRegion> findRegions(String name) {
        Array<AtlasRegion> out = new Array<>();
        for (AtlasRegion r : regions) if (r.name.equals(name)) out.add(new AtlasRegion(r));
        return out;
    }

    /**
     * A fresh Array each call; libGDX returns its own list, so changes to the result reach the
     * atlas there but not here.
     */
    public Array<AtlasRegion> getRegions() {
        Array<AtlasRegion> out = new Array<>();
        for (AtlasRegion r : regions) out.add(r);
        return out;
    }

    @Override
    public void dispose() {
        for (Texture t : textures) t.dispose();
        textures.clear();
    }
}

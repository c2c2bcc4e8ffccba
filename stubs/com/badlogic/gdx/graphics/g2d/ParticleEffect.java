// Stand-in for libGDX's ParticleEffect. No particles are drawn:
// load reads the .pfx (it must exist) for its emitters' durations, continuous flags and image names, which must be in the atlas.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.ArrayList;

public class ParticleEffect implements Disposable {
    private final ArrayList<String> imageNames = new ArrayList<>();
    private float durationMs;
    private boolean continuous, loaded, started;
    private float elapsedMs, x, y, scale = 1;

    public ParticleEffect() {
    }

    public ParticleEffect(ParticleEffect effect) {
        imageNames.addAll(effect.imageNames);
        durationMs = effect.durationMs;
        continuous = effect.continuous;
        loaded = effect.loaded;
        scale = effect.scale;
    }

    public void load(FileHandle effectFile, TextureAtlas atlas) {
        String text;
        try {
            text = effectFile.readString();
        } catch (RuntimeException e) {
            throw new GdxRuntimeException("Error loading effect: " + effectFile, e);
        }
        imageNames.clear();
        durationMs = 0;
        continuous = false;
        String section = "";
        for (String raw : text.replace("\r", "").split("\n")) {
            String line = raw.trim();
            if (line.startsWith("- ") && line.endsWith(" -")) {
                section = line;
                continue;
            }
            if (line.isEmpty()) {
                if (section.startsWith("- Image Path")) section = "";
                continue;
            }
            if (section.startsWith("- Image Path")) {
                String name = line.replace('\\', '/');
                name = name.substring(name.lastIndexOf('/') + 1);
                int dot = name.lastIndexOf('.');
                if (dot != -1) name = name.substring(0, dot);
                imageNames.add(name);
            } else if (section.equals("- Duration -") && line.startsWith("lowMin:")) {
                // Only lowMin is read, and the longest across emitters is kept; libGDX picks each
                // emitter's duration between its low min and low max.
                durationMs = Math.max(durationMs, Float.parseFloat(line.substring(7).trim()));
            } else if (section.equals("- Options -") && line.startsWith("continuous:")) {
                continuous |= Boolean.parseBoolean(line.substring(11).trim());
            }
        }
        for (String name : imageNames)
            if (atlas == null || atlas.findRegion(name) == null)
                throw new IllegalArgumentException("SpriteSheet missing image: " + name);
        loaded = true;
    }

    public void start() {
        started = true;
        elapsedMs = 0;
    }

    public void update(float delta) {
        if (started) elapsedMs += delta * 1000;
    }

    public void draw(Batch batch, float delta) {
        update(delta);
    }

    // not a libGDX member; the code calls it where it means draw
    public void render(Batch batch, float delta) {
        draw(batch, delta);
    }

    public boolean isComplete() {
        // Emitter delays and living particles are not counted here; libGDX also waits for each
        // emitter's delay and last particle.
        return !continuous && (!started || elapsedMs >= durationMs);
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void scaleEffect(float scaleFactor) {
        scale *= scaleFactor;
    }

    @Override
    public void dispose() {
    }
}

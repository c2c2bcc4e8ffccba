// Stand-in for libGDX's Skin: drawables made from the regions of the atlases added to it; an unknown name fails.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Drawables come only as TextureRegionDrawables cached by name, so a region with nine-patch splits
 * does not become a NinePatchDrawable here, unlike libGDX.
 */
public class Skin implements Disposable {
    private final Map<String, TextureAtlas.AtlasRegion> regions = new HashMap<>();
    private final Map<String, Drawable> drawables = new HashMap<>();
    private final ArrayList<TextureAtlas> atlases = new ArrayList<>();

    public void addRegions(TextureAtlas atlas) {
        atlases.add(atlas);
        for (TextureAtlas.AtlasRegion region : atlas.getRegions())
            regions.put(region.index != -1 ? region.name + "_" + region.index : region.name, region);
    }

    public Drawable getDrawable(String name) {
        Drawable drawable = drawables.get(name);
        if (drawable != null) return drawable;
        TextureAtlas.AtlasRegion region = regions.get(name);
        if (region == null)
            throw new GdxRuntimeException("No Drawable, NinePatch, TextureRegion, Texture, or Sprite registered with name: " + name);
        drawable = new TextureRegionDrawable(region);
        drawables.put(name, drawable);
        return drawable;
    }

    @Override
    public void dispose() {
        for (TextureAtlas atlas : atlases) atlas.dispose();
    }
}

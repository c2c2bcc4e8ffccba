// Stand-in for libGDX's Skin: named resources; drawables come from the regions of the atlases added to it.
// Scrambled: eamwaP(atlas) addRegions, Hwhyyc(name) getDrawable.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.wRbnlE;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Skin implements Disposable {
    private final Map<Class<?>, Map<String, Object>> resources = new HashMap<>();
    private final ArrayList<wRbnlE> atlases = new ArrayList<>();

    public Skin() {
    }

    public void addRegions(wRbnlE atlas) {
        atlases.add(atlas);
        for (wRbnlE.NiwbyP region : atlas.getRegions()) {
            String name = region.index != -1 ? region.name + "_" + region.index : region.name;
            add(name, region, TextureRegion.class);
        }
    }

    public void add(String name, Object resource) {
        add(name, resource, resource.getClass());
    }

    public void add(String name, Object resource, Class<?> type) {
        if (name == null) throw new IllegalArgumentException("name cannot be null.");
        if (resource == null) throw new IllegalArgumentException("resource cannot be null.");
        resources.computeIfAbsent(type, k -> new HashMap<>()).put(name, resource);
    }

    public <T> T get(Class<T> type) {
        return get("default", type);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String name, Class<T> type) {
        if (type == Drawable.class) return (T) getDrawable(name);
        Map<String, Object> typed = resources.get(type);
        Object resource = typed == null ? null : typed.get(name);
        if (resource == null) throw new GdxRuntimeException("No " + type.getName() + " registered with name: " + name);
        return (T) resource;
    }

    public Drawable getDrawable(String name) {
        Map<String, Object> drawables = resources.get(Drawable.class);
        Object drawable = drawables == null ? null : drawables.get(name);
        if (drawable != null) return (Drawable) drawable;
        Map<String, Object> regions = resources.get(TextureRegion.class);
        Object region = regions == null ? null : regions.get(name);
        if (region == null)
            throw new GdxRuntimeException("No Drawable, NinePatch, TextureRegion, Texture, or Sprite registered with name: " + name);
        Drawable d = new com.badlogic.gdx.scenes.scene2d.PVHgYF.IFBCMh((TextureRegion) region);
        add(name, d, Drawable.class);
        return d;
    }

    @Override
    public void dispose() {
        for (wRbnlE atlas : atlases) atlas.dispose();
        for (Map<String, Object> typed : resources.values())
            for (Object resource : typed.values())
                if (resource instanceof Disposable) ((Disposable) resource).dispose();
    }

    // scrambled names
    public void eamwaP(wRbnlE atlas) { addRegions(atlas); }
    public Drawable Hwhyyc(String name) { return getDrawable(name); }
}

/*
 * Holds what the loading screen draws: load reads a texture atlas and a bitmap font, and the
 * getters hand out regions from that atlas and a white label style built on the font. load must
 * run before any getter returns something usable.
 */
package com.bellania.runninglab.loading;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class LoadingAssets {
    private Label.LabelStyle labelStyle;
    private TextureAtlas atlas;

    /**
     * Returns null before load; findRegion also gives null when the atlas has no region of that
     * name.
     */
    public TextureAtlas.AtlasRegion getBackground() {
        if (this.atlas != null) {
            return this.atlas.findRegion("MainMenuBg");
        }
        return null;
    }

    public Label.LabelStyle getLabelStyle() {
        return this.labelStyle;
    }

    public TextureAtlas.AtlasRegion getLogo() {
        if (this.atlas != null) {
            return this.atlas.findRegion("Logo");
        }
        return null;
    }

    public void load() {
        this.atlas = new TextureAtlas("graphics/loading");

        labelStyle = new Label.LabelStyle();
        BitmapFont bitmapFont = new BitmapFont(Gdx.files.internal("font/loading-font.fnt"));

        labelStyle.font = bitmapFont;
        labelStyle.fontColor = Color.WHITE;
    }
}

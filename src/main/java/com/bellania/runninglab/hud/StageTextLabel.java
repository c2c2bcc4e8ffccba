package com.bellania.runninglab.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

import com.bellania.runninglab.dialogs.Action;

public class StageTextLabel extends TextLabel {
    private Action action;

    public String subtext;
    public boolean highlighted;

    /**
     * The subtext may be replaced later through the public field; the action is fixed at
     * construction.
     */
    public StageTextLabel(String text, String subtext, int duration, BitmapFont font, Action action) {
        super(text, duration, font);

        this.action = action;

        this.subtext = subtext;
    }

    public Action getAction() {
        return action;
    }

    @Override
    public void draw(SpriteBatch spriteBatch, float time) {
        super.draw(spriteBatch, time);

        // Subtext sits 22% of Gdx.graphics.getHeight() below the main text and is centred across the
        // full width from x 0.
        font.draw(spriteBatch, subtext, 0, position.y - (Gdx.graphics.getHeight()*0.22f), Gdx.graphics.getWidth(), Align.center, true);
    }
}

/*
 * Draws an Image region, optionally through a custom shader, then draws its text centered over it.
 * The font takes the batch color, with alpha set to parentAlpha times the actor's alpha, and gets
 * its previous color back afterward. The custom shader takes effect only after setShader, which
 * also creates the default shader that draw switches back to.
 */
package com.bellania.runninglab.highscores;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

/**
 * Simple label class with shader functionality
 */
public class ScoreLabel extends Image {

    private ShaderProgram shader;
    private ShaderProgram defaultShader;
    private String text;
    private BitmapFont font;

    public ScoreLabel(TextureRegion region, String text, BitmapFont font) {
        super(region);
        this.text = text;
        this.font = font;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (shader != null) {
            batch.setShader(shader);
        }
        // Flushing before and after the image keeps sprites batched under one shader from being
        // rendered with the other.
        batch.flush();
        super.draw(batch, parentAlpha);
        batch.flush();
        if (shader != null) {
            batch.setShader(defaultShader);
        }
        // Copied because font.getColor returns the font's own Color, which setColor changes in
        // place.
        Color savedColor = font.getColor().cpy();

        font.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b,
                parentAlpha * this.getColor().a);
        // The text is drawn centered, raised to 0.64 of the value returned by getHeight().
        font.draw(batch, text,
                getX(), getY() + getHeight() * 0.64f, getWidth(),
                Align.center, false);
        font.setColor(savedColor);
    }

    public void setShader(ShaderProgram shader) {
        // Each call creates a new default shader program to restore after drawing.
        this.defaultShader = SpriteBatch.createDefaultShader();
        this.shader = shader;
    }

}

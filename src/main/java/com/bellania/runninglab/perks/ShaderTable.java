/*
 * Draws a scene2d table whose background goes through a custom shader program while its children
 * are drawn with the stock SpriteBatch shader. setShader supplies both programs, so it must be
 * called before draw has any shader to switch to. With no shader set, draw only flushes and draws
 * the table as usual.
 */
package com.bellania.runninglab.perks;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class ShaderTable extends Table {
    private ShaderProgram shader;
    private ShaderProgram defaultShader;

    // The background is drawn with the custom shader; the default shader is restored before the rest is drawn
    @Override
    public void draw (Batch batch, float parentAlpha)
    {
        if(shader != null) {
            batch.setShader(shader);
        }
        batch.flush();
        validate();

        // Transformed tables draw the background at local 0,0 because applyTransform has already
        // moved the batch to the table's position; the other branch passes getX and getY instead.
        if(isTransform()) {
            applyTransform(batch, computeTransform());
            super.drawBackground(batch, parentAlpha, 0.0f, 0.0f);
            // The flush sends the background while the custom shader is still bound, before the
            // switch back for the children.
            batch.flush();

            if(shader != null) {
                batch.setShader(defaultShader);
            }

            drawChildren(batch, parentAlpha);
            resetTransform(batch);
        } else {
            super.drawBackground(batch, parentAlpha, this.getX(), this.getY());
            batch.flush();
            if(shader != null) {
                batch.setShader(defaultShader);
            }
            super.draw(batch, parentAlpha);
        }
    }

    public void setShader(ShaderProgram shader){
        // Compiles a new stock SpriteBatch program on every call; draw switches back to it after
        // the background.
        defaultShader = SpriteBatch.createDefaultShader();
        this.shader = shader;
    }
}

/*
 * Holds the texture region, flip flag, size and offsets for drawing one sprite; all are set at
 * construction and exposed only through getters.
 */
package com.bellania.runninglab.maze.render;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SpriteConfig {
	private TextureRegion texture;
	private boolean flipped;
	private float height, offsetX, width, offsetY;

	/**
	 * Arguments come in the order width, offsetY, offsetX, height, which differs from the field
	 * order, so callers must match positions carefully.
	 */
	public SpriteConfig(TextureRegion texture, boolean flipped, float width, float offsetY,
			float offsetX, float height) {
		this.texture = texture;
		this.flipped = flipped;
		this.height = height;
		this.offsetX = offsetX;
		this.width = width;
		this.offsetY = offsetY;
	}

	/**
	 * @return the width
	 */
	public float getWidth() {
		return width;
	}

	/**
	 * @return the height
	 */
	public float getHeight() {
		return height;
	}

	/**
	 * @return the flipped
	 */
	public boolean isFlipped() {
		return flipped;
	}

	/**
	 * @return the offsetX
	 */
	public float getOffsetX() {
		return offsetX;
	}

	/**
	 * @return the texture
	 */
	public TextureRegion getTexture() {
		return texture;
	}

	/**
	 * @return the offsetY
	 */
	public float getOffsetY() {
		return offsetY;
	}
}

// Stand-in for libGDX's Batch (scrambled name of com.badlogic.gdx.graphics.g2d.Batch).
package com.badlogic.gdx.graphics.g2d;

public interface NiwbyP extends Batch {
}

// Stand-in for libGDX's Gdx (real name; the fields live in its scrambled twin CBqmGP).
package com.badlogic.gdx;

public class Gdx extends CBqmGP {
}

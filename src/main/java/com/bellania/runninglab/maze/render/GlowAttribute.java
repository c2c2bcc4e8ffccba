/*
 * Defines a libGDX material attribute that carries one glow intensity, registered under its own
 * type and ordered by type, then by intensity.
 */
package com.bellania.runninglab.maze.render;

import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.NumberUtils;

public class GlowAttribute  extends Attribute{
	public static final long ID = register("glow");
	protected static long mask = ID;
	public float intensity;

	public GlowAttribute (long type) {
		super(type);

		// Rejects any type that shares no bit with the registered glow mask.
		if (!isGlowType(type)) throw new GdxRuntimeException("Invalid type specified");
	}

	public GlowAttribute (long type, float intensity) {
		this(type);
		this.intensity = intensity;
	}

	public GlowAttribute (GlowAttribute copyFrom) {
		this(copyFrom.type, copyFrom.intensity);
	}

    /** @return Whether the specified attribute type is a GlowAttribute type. */
    public static Boolean isGlowType (final long type) {
            return (type & mask) != 0;
    }

	public int compareGlow(Attribute o) {
		// Different types are ordered by type value; only equal types reach the cast and the
		// intensity compare, so 0.5 against 0.8 gives -1.
		if (type!=o.type) return type<o.type?-1:1;
		double otherIntensity=((GlowAttribute)o).intensity;
		if (intensity==otherIntensity) return 0;
		return intensity<otherIntensity?-1:1;
	}
	
	@Override
	public int compareTo(Object other) {
		return compareGlow((Attribute)other);
	}

	@Override
	public Attribute copy() {
		return new GlowAttribute(this);
	}
	
	// Number of set bits in the intensity's bit pattern.
	@Override
	public int hashCode() {
		// Equal intensities always hash alike; different ones with the same number of set bits
		// collide.
		return Integer.bitCount(NumberUtils.floatToRawIntBits(intensity));
	}
}

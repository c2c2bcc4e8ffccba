// Stand-in for WrappedColor under its scrambled name (colors.WrappedColor is its real-named twin and extends it): a tweenable holder of a Color.
package PVHgYF;

import com.badlogic.gdx.graphics.Color;

public class CBqmGP {
    private final Color color = new Color(1, 1, 1, 1);

    // set(r, g, b, a)
    public void eamwaP(float r, float g, float b, float a) {
        color.set(r, g, b, a);
    }

    // getColor
    public Color oUjUBx() {
        return color;
    }
}

// Stand-in for WrappedColor: a tweenable holder of a Color.
package colors;

import com.badlogic.gdx.graphics.Color;

public class WrappedColor {
    private final Color color = new Color(1, 1, 1, 1);

    public void set(float r, float g, float b, float a) {
        color.set(r, g, b, a);
    }

    public Color getColor() {
        return color;
    }
}

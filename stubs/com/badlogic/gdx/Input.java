// Stand-in for libGDX's Input.
package com.badlogic.gdx;

public interface Input {
    class Keys {
        public static final int BACK = 4;
        public static final int MENU = 82;
        public static final int ESCAPE = 111;
        public static final int ENTER = 66;
        public static final int BACKSPACE = 67;
        public static final int SPACE = 62;
        public static final int LEFT = 21;
        public static final int RIGHT = 22;
        public static final int UP = 19;
        public static final int DOWN = 20;
    }

    class Buttons {
        public static final int LEFT = 0;
        public static final int RIGHT = 1;
    }

    float getAccelerometerX();

    float getAccelerometerY();

    float getAccelerometerZ();

    int getX();

    int getY();

    boolean isTouched();

    void setInputProcessor(InputProcessor processor);

    InputProcessor getInputProcessor();

    void setCatchBackKey(boolean catchBack);

    boolean isCatchBackKey();

    void setOnscreenKeyboardVisible(boolean visible);
}

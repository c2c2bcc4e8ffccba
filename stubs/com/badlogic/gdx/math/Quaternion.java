// Stand-in for libGDX's Quaternion.
package com.badlogic.gdx.math;

public class Quaternion {
    public float x, y, z, w;

    public Quaternion() {
        idt();
    }

    public Quaternion(float x, float y, float z, float w) {
        set(x, y, z, w);
    }

    public Quaternion(Vector3 axis, float degrees) {
        setFromAxis(axis, degrees);
    }

    public Quaternion(Quaternion q) {
        set(q);
    }

    public Quaternion idt() { return set(0, 0, 0, 1); }
    public Quaternion set(float x, float y, float z, float w) { this.x = x; this.y = y; this.z = z; this.w = w; return this; }
    public Quaternion set(Quaternion q) { return set(q.x, q.y, q.z, q.w); }
    public Quaternion cpy() { return new Quaternion(this); }

    public Quaternion setFromAxis(Vector3 axis, float degrees) {
        return setFromAxis(axis.x, axis.y, axis.z, degrees);
    }

    public Quaternion setFromAxis(float ax, float ay, float az, float degrees) {
        float l = (float) Math.sqrt(ax * ax + ay * ay + az * az);
        if (l == 0) return idt();
        float half = degrees * MathUtils.degreesToRadians / 2, s = (float) Math.sin(half) / l;
        return set(ax * s, ay * s, az * s, (float) Math.cos(half)).nor();
    }

    public Quaternion nor() {
        float l = (float) Math.sqrt(x * x + y * y + z * z + w * w);
        return l == 0 ? this : set(x / l, y / l, z / l, w / l);
    }

    // this = this * q
    public Quaternion mul(Quaternion q) {
        return set(w * q.x + x * q.w + y * q.z - z * q.y,
                w * q.y + y * q.w + z * q.x - x * q.z,
                w * q.z + z * q.w + x * q.y - y * q.x,
                w * q.w - x * q.x - y * q.y - z * q.z);
    }

    // this = q * this
    public Quaternion mulLeft(Quaternion q) {
        return set(q.w * x + q.x * w + q.y * z - q.z * y,
                q.w * y + q.y * w + q.z * x - q.x * z,
                q.w * z + q.z * w + q.x * y - q.y * x,
                q.w * w - q.x * x - q.y * y - q.z * z);
    }

    // rotation angle around the axis in degrees
    public float getAngleAround(float ax, float ay, float az) {
        float d = x * ax + y * ay + z * az, l2 = ax * ax + ay * ay + az * az;
        if (l2 == 0) return 0;
        float px = ax * d / l2, py = ay * d / l2, pz = az * d / l2;
        float l = (float) Math.sqrt(px * px + py * py + pz * pz + w * w);
        if (l == 0) return 0;
        float ww = w / l;
        float angle = (float) Math.toDegrees(2 * Math.acos(Math.max(-1, Math.min(1, d < 0 ? -ww : ww))));
        // Folds angles above 180 back, so results lie in 0 to 180; libGDX returns the full 0 to
        // 360 range.
        return angle > 180 ? 360 - angle : angle;
    }

    public float getAngleAround(Vector3 axis) {
        return getAngleAround(axis.x, axis.y, axis.z);
    }

    public Vector3 transform(Vector3 v) {
        return v.mul(new Matrix4().set(this));
    }

    @Override
    public String toString() {
        return "[" + x + "|" + y + "|" + z + "|" + w + "]";
    }
}

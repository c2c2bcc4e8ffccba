// Stand-in for libGDX's Matrix4 (column-major 4x4 matrix).
package com.badlogic.gdx.math;

public class Matrix4 {
    public static final int M00 = 0, M10 = 1, M20 = 2, M30 = 3, M01 = 4, M11 = 5, M21 = 6, M31 = 7,
            M02 = 8, M12 = 9, M22 = 10, M32 = 11, M03 = 12, M13 = 13, M23 = 14, M33 = 15;
    public final float[] val = new float[16];

    public Matrix4() {
        idt();
    }

    public Matrix4(Matrix4 m) {
        set(m);
    }

    public Matrix4 idt() {
        java.util.Arrays.fill(val, 0);
        val[M00] = val[M11] = val[M22] = val[M33] = 1;
        return this;
    }

    public Matrix4 set(Matrix4 m) {
        System.arraycopy(m.val, 0, val, 0, 16);
        return this;
    }

    public Matrix4 set(float[] values) {
        System.arraycopy(values, 0, val, 0, 16);
        return this;
    }

    public Matrix4 cpy() {
        return new Matrix4(this);
    }

    public Matrix4 set(Quaternion q) {
        return set(0, 0, 0, q);
    }

    public Matrix4 set(Vector3 pos, Quaternion q) {
        return set(pos.x, pos.y, pos.z, q);
    }

    private Matrix4 set(float tx, float ty, float tz, Quaternion q) {
        float xs = q.x * 2, ys = q.y * 2, zs = q.z * 2;
        float wx = q.w * xs, wy = q.w * ys, wz = q.w * zs, xx = q.x * xs, xy = q.x * ys, xz = q.x * zs,
                yy = q.y * ys, yz = q.y * zs, zz = q.z * zs;
        idt();
        val[M00] = 1 - (yy + zz); val[M01] = xy - wz; val[M02] = xz + wy; val[M03] = tx;
        val[M10] = xy + wz; val[M11] = 1 - (xx + zz); val[M12] = yz - wx; val[M13] = ty;
        val[M20] = xz - wy; val[M21] = yz + wx; val[M22] = 1 - (xx + yy); val[M23] = tz;
        return this;
    }

    // this = this * m
    public Matrix4 mul(Matrix4 m) {
        float[] a = val.clone(), b = m.val, r = val;
        for (int c = 0; c < 4; c++)
            for (int row = 0; row < 4; row++) {
                float s = 0;
                for (int k = 0; k < 4; k++) s += a[k * 4 + row] * b[c * 4 + k];
                r[c * 4 + row] = s;
            }
        return this;
    }

    // this = m * this
    public Matrix4 mulLeft(Matrix4 m) {
        Matrix4 t = new Matrix4(m).mul(this);
        return set(t);
    }

    public Matrix4 inv() {
        double[][] a = new double[4][8];
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) a[r][c] = val[c * 4 + r];
            a[r][4 + r] = 1;
        }
        for (int c = 0; c < 4; c++) {
            int p = c;
            for (int r = c + 1; r < 4; r++) if (Math.abs(a[r][c]) > Math.abs(a[p][c])) p = r;
            if (a[p][c] == 0) throw new RuntimeException("non-invertible matrix");
            double[] t = a[c]; a[c] = a[p]; a[p] = t;
            double d = a[c][c];
            for (int k = 0; k < 8; k++) a[c][k] /= d;
            for (int r = 0; r < 4; r++)
                if (r != c) {
                    double f = a[r][c];
                    for (int k = 0; k < 8; k++) a[r][k] -= f * a[c][k];
                }
        }
        for (int r = 0; r < 4; r++)
            for (int c = 0; c < 4; c++) val[c * 4 + r] = (float) a[r][4 + c];
        return this;
    }

    public Vector3 getTranslation(Vector3 out) {
        return out.set(val[M03], val[M13], val[M23]);
    }

    public Quaternion getRotation(Quaternion q) {
        float m00 = val[M00], m11 = val[M11], m22 = val[M22], t = m00 + m11 + m22;
        if (t > 0) {
            float s = (float) Math.sqrt(t + 1) * 2;
            return q.set((val[M21] - val[M12]) / s, (val[M02] - val[M20]) / s, (val[M10] - val[M01]) / s, 0.25f * s).nor();
        } else if (m00 > m11 && m00 > m22) {
            float s = (float) Math.sqrt(1 + m00 - m11 - m22) * 2;
            return q.set(0.25f * s, (val[M01] + val[M10]) / s, (val[M02] + val[M20]) / s, (val[M21] - val[M12]) / s).nor();
        } else if (m11 > m22) {
            float s = (float) Math.sqrt(1 + m11 - m00 - m22) * 2;
            return q.set((val[M01] + val[M10]) / s, 0.25f * s, (val[M12] + val[M21]) / s, (val[M02] - val[M20]) / s).nor();
        } else {
            float s = (float) Math.sqrt(1 + m22 - m00 - m11) * 2;
            return q.set((val[M02] + val[M20]) / s, (val[M12] + val[M21]) / s, 0.25f * s, (val[M10] - val[M01]) / s).nor();
        }
    }

    public Matrix4 setTranslation(float x, float y, float z) {
        val[M03] = x; val[M13] = y; val[M23] = z;
        return this;
    }

    public Matrix4 setTranslation(Vector3 v) {
        return setTranslation(v.x, v.y, v.z);
    }

    // not in libGDX; the project calls it meaning setTranslation
    public Matrix4 setPosition(float x, float y, float z) {
        return setTranslation(x, y, z);
    }

    public Matrix4 setToTranslation(float x, float y, float z) {
        return idt().setTranslation(x, y, z);
    }

    public Matrix4 setToRotation(Vector3 axis, float degrees) {
        return set(new Quaternion(axis, degrees));
    }

    public Matrix4 setToScaling(float x, float y, float z) {
        idt();
        val[M00] = x; val[M11] = y; val[M22] = z;
        return this;
    }

    public Matrix4 translate(float x, float y, float z) {
        return mul(new Matrix4().setTranslation(x, y, z));
    }

    public Matrix4 translate(Vector3 v) {
        return translate(v.x, v.y, v.z);
    }

    public Matrix4 rotate(Vector3 axis, float degrees) {
        return mul(new Matrix4().setToRotation(axis, degrees));
    }

    public Matrix4 rotate(Quaternion q) {
        return mul(new Matrix4().set(q));
    }

    public Matrix4 scale(float x, float y, float z) {
        return mul(new Matrix4().setToScaling(x, y, z));
    }

    public Matrix4 setToOrtho2D(float x, float y, float width, float height) {
        return setToOrtho(x, x + width, y, y + height, 0, 1);
    }

    public Matrix4 setToOrtho(float left, float right, float bottom, float top, float near, float far) {
        idt();
        val[M00] = 2 / (right - left);
        val[M11] = 2 / (top - bottom);
        val[M22] = -2 / (far - near);
        val[M03] = -(right + left) / (right - left);
        val[M13] = -(top + bottom) / (top - bottom);
        val[M23] = -(far + near) / (far - near);
        return this;
    }

    public Matrix4 setToProjection(float near, float far, float fovy, float aspect) {
        idt();
        float f = (float) (1.0 / Math.tan(Math.toRadians(fovy) / 2));
        val[M00] = f / aspect;
        val[M11] = f;
        val[M22] = (far + near) / (near - far);
        val[M32] = -1;
        val[M23] = 2 * far * near / (near - far);
        val[M33] = 0;
        return this;
    }

    public Matrix4 setToLookAt(Vector3 direction, Vector3 up) {
        Vector3 z = new Vector3(direction).nor();
        Vector3 x = new Vector3(direction).crs(up).nor();
        Vector3 y = new Vector3(x).crs(z).nor();
        idt();
        val[M00] = x.x; val[M01] = x.y; val[M02] = x.z;
        val[M10] = y.x; val[M11] = y.y; val[M12] = y.z;
        val[M20] = -z.x; val[M21] = -z.y; val[M22] = -z.z;
        return this;
    }

    public Matrix4 setToLookAt(Vector3 position, Vector3 target, Vector3 up) {
        setToLookAt(new Vector3(target).sub(position), up);
        return mul(new Matrix4().setTranslation(-position.x, -position.y, -position.z));
    }
}

package app.dispatch5;

import java.util.ArrayList;
import java.util.List;

/**
 * media3's Format under its R8 name: a track's format, with the bundle keys it is saved under
 * ({@code N} … {@code t0}, and {@code c(i)} for the i-th initialization data) and the default
 * format {@code M} whose values a missing key keeps.
 */
public final class r_2 {
    public static final String N = key(0), O = key(1), t0 = key(32), P = key(2), Q = key(3), R = key(4),
            S = key(5), T = key(6), U = key(7), V = key(8), W = key(9), X = key(10), Y = key(11),
            a0 = key(13), b0 = key(14), c0 = key(15), d0 = key(16), e0 = key(17), f0 = key(18),
            g0 = key(19), h0 = key(20), i0 = key(21), j0 = key(22), k0 = key(23), l0 = key(24),
            m0 = key(25), n0 = key(26), o0 = key(27), p0 = key(28), q0 = key(29), r0 = key(30), s0 = key(31);

    public static final r_2 M = new r_2(new a_2());

    public final String a, b, d, j, m, n;
    public final List<?> c;
    public final int e, f, g, h, o, t, u, w, z, B, C, D, E, F, G, I, J, K;
    public final d0_2 k;
    public final l_2 q;
    public final List<byte[]> p;
    public final long s;
    public final float v, x;
    public final byte[] y;
    public final i_2 A;

    public r_2(a_2 builder) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        d = builder.d;
        e = builder.e;
        f = builder.f;
        g = builder.g;
        h = builder.h;
        j = builder.i;
        k = builder.j;
        m = builder.l;
        n = builder.m;
        o = builder.n;
        p = builder.p;
        q = builder.q;
        s = builder.r;
        t = builder.s;
        u = builder.t;
        v = builder.u;
        w = builder.v;
        x = builder.w;
        y = builder.x;
        z = builder.y;
        A = builder.z;
        B = builder.A;
        C = builder.B;
        D = builder.C;
        E = builder.D;
        F = builder.E;
        G = builder.F;
        I = builder.H;
        J = builder.I;
        K = builder.J;
    }

    private static String key(int field) {
        return Integer.toString(field, 36);
    }

    /** The key of the i-th initialization data. */
    public static String c(int index) {
        return key(12) + "_" + Integer.toString(index, 36);
    }

    /** The format's builder. */
    public static final class a_2 {
        public String a, b, d, i, l, m;
        public List<?> c = new ArrayList<>();
        public int e, f, g = -1, h = -1, n = -1, s = -1, t = -1, v = -1, y = -1, A = -1, B = -1,
                C = -1, D, E, F = -1, H = 1, I = 1, J;
        public d0_2 j;
        public l_2 q;
        public List<byte[]> p;
        public long r = Long.MAX_VALUE;
        public float u = -1f, w = 1f;
        public byte[] x;
        public i_2 z;

        /** The container MIME type. */
        public a_2 b(String containerMimeType) {
            l = containerMimeType;
            return this;
        }

        /** The labels. */
        public a_2 d(List<?> labels) {
            c = labels;
            return this;
        }

        /** The sample MIME type. */
        public a_2 e(String sampleMimeType) {
            m = sampleMimeType;
            return this;
        }
    }
}

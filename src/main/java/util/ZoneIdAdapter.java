/*
 * Singleton query that asks its argument's j method for f_2.a and returns the result as a ZoneId,
 * or null when that result is null or an instance of o.
 */
package util;

import c.f_2;
import c.m;
import c.n;

import j$.time.ZoneId;
import j$.time.format.u;
import j$.time.o;

public final class ZoneIdAdapter implements n {
    public static final ZoneIdAdapter INSTANCE;

    static {
        INSTANCE = new ZoneIdAdapter();
    }

    private ZoneIdAdapter() {
        super();
    }

    @Override
    public final Object a(c.b_2 temporal) {
        int formatConstant = u.i;
        int queryConstant = m.a;
        ZoneId zoneId = (ZoneId)temporal.j(f_2.a);
        return zoneId == null || zoneId instanceof o ? null : zoneId;
    }
}

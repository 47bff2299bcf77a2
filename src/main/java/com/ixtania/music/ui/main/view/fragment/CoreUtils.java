/*
 * Groups small static helpers for closing resources, joining byte arrays, formatting colors and
 * boxing primitive types. The class also acts as a component factory and as a listener whose
 * callbacks do nothing.
 */
package com.ixtania.music.ui.main.view.fragment;

import android.graphics.Color;

import app.ui.adapter.PlaylistAdapter;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.io.Closeable;
import java.nio.ByteBuffer;
import java.util.Set;

public final class CoreUtils implements PlaylistAdapter.Listener, ComponentFactory<Object>, p4.p_2 {
    public static final CoreUtils INSTANCE = new CoreUtils();
    /**
     * With no cause, a failure from close propagates as is. With a cause, a close failure is
     * attached to that cause as suppressed and swallowed, so the original error stays the one
     * callers see. A null closeable does nothing.
     */
    public static void closeSuppressed(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) if (cause == null) {
                closeable.close();
            } else try {
                closeable.close();
            } catch (Throwable throwable) {
                kotlin.ExceptionsKt.addSuppressed(cause, throwable);
            }
        } catch (Throwable thrown) {
            // rethrown unchanged so callers need not declare IOException
            throw sneakyThrow(thrown);
        }
    }
    public static byte[] concatBytes(byte[][] buffers) {
        int total = 0;
        // Summing first sizes the output exactly; a null element throws here.
        for (byte[] buffer : buffers) {
            total += buffer.length;
        }
        if (buffers.length == 0) {
            return new byte[0];
        }
        if (buffers.length == 1) {
            // The caller gets the same array back, not a copy.
            return buffers[0];
        }
        // Example: input lengths 2 and 3 give a 5-byte result, filled in input order.
        ByteBuffer output = ByteBuffer.allocate(total);
        for (byte[] buffer : buffers) {
            output.put(buffer);
        }
        return output.array();
    }
    public static String toRgbaString(int argbInt) {
        // Alpha is scaled from 0..255 to 0..1 and shown with three decimals, e.g. 128 becomes
        // about 0.502.
        return j3.h0_2.o("rgba(%d,%d,%d,%.3f)", Color.red(argbInt), Color.green(argbInt), Color.blue(argbInt), Color.alpha(argbInt) / 255.0);
    }
    public static Class boxedType(Class cls) {
        if (cls == Integer.TYPE) {
            return Integer.class;
        }
        if (cls == Float.TYPE) {
            return Float.class;
        }
        if (cls == Byte.TYPE) {
            return Byte.class;
        }
        if (cls == Double.TYPE) {
            return Double.class;
        }
        if (cls == Long.TYPE) {
            return Long.class;
        }
        if (cls == Character.TYPE) {
            return Character.class;
        }
        if (cls == Boolean.TYPE) {
            return Boolean.class;
        }
        if (cls == Short.TYPE) {
            return Short.class;
        }
        if (cls == Void.TYPE) {
            return Void.class;
        }
        // Non-primitive classes come back unchanged, e.g. String.class stays String.class while
        // int.class becomes Integer.class.
        return cls;
    }

    @Override
    public Object create(ComponentContainer container) {
        // Every component the container holds for that type is gathered into a set and handed to
        // the new object.
        Set set = container.setOf(pe.c_2.a_2.class);
        return new pe.c_2(set);
    }

    @Override
    public void q(p4.d0_2 value) {}

    @Override
    public void s() {}

    @Override
    public p4.i0_2 u(int first, int second) {
        // Both arguments are ignored; each call returns a new instance.
        return new p4.k_2();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

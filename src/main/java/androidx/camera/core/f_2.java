package androidx.camera.core;

/** A CameraX resource under its R8 name: {@code a} releases it. */
public interface f_2 {
    void a();
}

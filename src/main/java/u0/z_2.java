package u0;

/** CameraX's CameraInternal under its R8 name: {@code a_2} the camera's state. */
public interface z_2 {
    enum a_2 { PENDING_OPEN, OPENING, OPEN, CONFIGURED, CLOSING, CLOSED, RELEASING, RELEASED }
}

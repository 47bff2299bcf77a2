package q3;

/** A posted step under its R8 name: once a library session's subscription is answered, logs it for the controller. */
public class l0_2 implements Runnable {
    private final Object session;
    private final Object controller;
    private final String parentId;
    private final int kind;

    public l0_2(Object session, Object controller, String parentId, int kind) {
        this.session = session;
        this.controller = controller;
        this.parentId = parentId;
        this.kind = kind;
    }

    @Override
    public void run() {
        androidx.media3.common.util.Log.d("MediaLibrarySession", "subscribed " + controller + " to " + parentId);
    }
}

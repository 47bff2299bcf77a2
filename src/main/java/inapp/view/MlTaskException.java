package inapp.view;

import com.google.mlkit.common.MlKitException;

/** ML Kit's failure of a task it ran, under the name its task runner throws. */
public class MlTaskException extends MlKitException {
    public MlTaskException(String message, Throwable cause) {
        super(message, MlKitException.INTERNAL, cause);
    }
}

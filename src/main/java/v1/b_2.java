package v1;

import androidx.core.content.ContextCompat;

/** androidx.core's ContextCompat under the name its callers use; its static calls are inherited. */
public class b_2 extends ContextCompat {
    protected b_2() {
    }
}

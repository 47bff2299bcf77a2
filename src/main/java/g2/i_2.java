package g2;

import android.view.View;

/** androidx.core's accessibility view command under its R8 name: performs the action on the view, true when handled. */
public interface i_2 {
    boolean b(View view);
}

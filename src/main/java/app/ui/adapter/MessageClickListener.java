/*
 * Click handler whose only action is constructing a neutral "clicked" MessageModel with its flag
 * set to true.
 */
package app.ui.adapter;

import android.view.View;

import com.ixtania.music.data.model.MessageModel;
import com.ixtania.music.data.model.MessageType;

public final class MessageClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        new MessageModel("clicked", MessageType.NEUTRAL, true);
    }
}

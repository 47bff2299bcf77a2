/*
 * Closes MainActivity from a dialog button. The dialog, when given, is dismissed first, and then
 * the activity is finished, whichever button index was pressed.
 */
package com.ixtania.music.ui.main.view.activity;

import android.content.DialogInterface;

public final class FinishActivityOnClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

  public FinishActivityOnClickListener(MainActivity activity) {
      this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
      // A null dialog is skipped, but finish still runs.
      if (dialogInterface != null) {
          dialogInterface.dismiss();
      }
      activity.finish();
  }
}

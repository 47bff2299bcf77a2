package fenronor.pd.service;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class NavigateActivity$5
  implements AdapterView.OnItemLongClickListener
{
  private NavigateActivity owner;
  
  NavigateActivity$5(NavigateActivity activity)
  {
    this.owner = activity;
  }
  
  /**
   * Returns true in every case, so the long press is always consumed, even when no dialog is
   * shown.
   */
  @Override
  public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
  {
    if (this.owner.messages != null)
    {
      String message = this.owner.messages[position];
      // Needs titles to be at least as long as messages at this position.
      String title = this.owner.titles[position];
      AlertDialog dialog = new AlertDialog.Builder(this.owner.activity).create();
      dialog.setTitle(title);
      dialog.setMessage(message);
      // Because the dialog cannot be cancelled, the button is the only way to close it.
      dialog.setCancelable(false);
      dialog.setButton(decodeLabel().intern(), new NavigateActivity$5$5(this));
      dialog.show();
    }
    return true;
  }
  
  /**
   * Builds a two-byte label: 79, then 80 - labelData[4].
   */
  private static String decodeLabel()
  {
    byte[] data = labelData;
    int c = 79;
    byte[] buffer = new byte[2];
    int i = 0;
    for (;;)
    {
      buffer[i] = ((byte)c);
      if (i == 1) {
        break;
      }
      c = 79 - data[4] + 1;
      i++;
    }
    return new String(buffer, 0);
  }
  
  private static final byte[] labelData = { 71, 108, 54, 12, 5, -32, 4, -18, 15, 72, -72, -4, 9, -8 };
}

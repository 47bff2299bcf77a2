package fenronor.pd.service;

import android.content.DialogInterface;

/**
 * Dialog button handler that closes the hosting activity.
 */
final class NoParkingMessage$2
  implements DialogInterface.OnClickListener
{
  private NoParkingMessage activity;
  
  NoParkingMessage$2(NoParkingMessage message)
  {
    this.activity = message;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Finishing here, rather than only dismissing the dialog, stops the empty activity from
    // staying behind.
    this.activity.finish();
  }
}

package fenronor.pd.service;

import android.content.DialogInterface;

/**
 * Button handler for the long-press dialog; it does nothing, so the dialog just closes.
 */
final class NavigateActivity$5$5 implements DialogInterface.OnClickListener
{
    private NavigateActivity$5 parent;

    NavigateActivity$5$5(NavigateActivity$5 parent)
    {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
    }
}

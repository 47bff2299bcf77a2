package fenronor.pd.service;

import android.os.AsyncTask;

/**
 * Runs MobilityService.access$12200 off the main thread and ignores the result.
 */
final class WarmUpTask extends AsyncTask
{
    private WarmUpTask() {
    }
    
    /**
     * The byte argument is ignored.
     */
    WarmUpTask(final byte b) {
        this();
    }
    
    @Override
    protected final Object doInBackground(final Object[] array) {
        MobilityService.access$12200();
        return true;
    }
    
    @Override
    protected final void onPostExecute(final Object o) {
    }
}

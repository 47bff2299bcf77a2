/*
 * Runs MobilityService.fetchResult on target in the background; on the UI thread, onPostExecute
 * stores the string in the shared MobilityService.instance.lastResult, then hands it with owner to
 * access$12700.
 */
package fenronor.pd.service;

import android.os.AsyncTask;

final class ResultTask extends AsyncTask {

  private MobilityService owner;
  private final MobilityService target;

  @Override
  protected final Object doInBackground(Object[] args) {
    return MobilityService.fetchResult(target);
  }

  @Override
  protected final void onPostExecute(Object cache) {
    String result = (String) cache;
    super.onPostExecute(result);
    MobilityService.instance.lastResult = result;
    MobilityService.access$12700(owner, result);
  }

  public ResultTask(MobilityService sender, MobilityService instance1) {
    super();
    owner = sender;
    target = instance1;
  }
}

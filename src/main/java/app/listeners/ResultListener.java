/*
 * Single-method callback that receives one ResultData through onResult.
 */
package app.listeners;

import notification.ResultData;

public interface ResultListener {
    void onResult(ResultData result);
}

/*
 * Runs the device add call as a background task and reports its success and response payload,
 * which DeviceAddManager.processTaskResult later casts to a DeviceAddResponse.
 */
package com.moengage.core.internal.device;

import android.content.Context;

import com.moengage.core.SdkConfig;
import com.moengage.core.internal.executor.BaseTask;
import com.moengage.core.internal.executor.TaskResult;
import com.moengage.core.manager.logger.Logger;
import com.moengage.core.manager.model.response.DeviceAddResult;
import com.moengage.core.manager.storage.SharedPrefsManager;
import com.moengage.core.manager.utils.CoreUtils;

class DeviceAddTask extends BaseTask {
    private final SdkConfig sdkInstance;

    DeviceAddTask(Context context, SdkConfig sdkInstance) {
        super(context);
        this.sdkInstance = sdkInstance;
    }

    @Override
    public boolean isUnique() {
        return true;
    }

    @Override
    public String getTaskTag() {
        return "DEVICE_ADD";
    }

    @Override
    public TaskResult execute() {
        Logger.debug("Core_DeviceAddTask execution started");
        try {
            // Without an app id the call is skipped and the task reports failure.
            if (CoreUtils.isEmptyString(SdkConfig.getConfig().appId)) {
                Logger.debug("Core_DeviceAddTask execute: Cannot make device add call, app id not present.");
                result.setSuccess(false);
                return result;
            }
            DeviceAddResult res =
                    SharedPrefsManager.INSTANCE.getRepository(context, sdkInstance)
                            .deviceAdd();
            result.setSuccess(res.isSuccess());
            // processTaskResult reads this payload to see which tokens were already sent.
            result.setPayload(res.getResponse());
        } catch (Exception e) {
            Logger.error("Core_DeviceAddTask execute() : ", e);
        }
        Logger.debug("Core_DeviceAddTask execution completed");
        return result;
    }
}

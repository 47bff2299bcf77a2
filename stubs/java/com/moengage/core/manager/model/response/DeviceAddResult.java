// Stands in for the MoEngage core's device add call result (core module, not served): success and
// the response, null when the call failed.
package com.moengage.core.manager.model.response;

import com.moengage.core.manager.model.DeviceAddResponse;

public class DeviceAddResult {
    private final boolean success;
    private final DeviceAddResponse response;

    public DeviceAddResult(boolean success, DeviceAddResponse response) {
        this.success = success;
        this.response = response;
    }

    public boolean isSuccess() {
        return success;
    }

    public DeviceAddResponse getResponse() {
        return response;
    }
}

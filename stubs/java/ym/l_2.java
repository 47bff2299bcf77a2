// Stands in for the MoEngage push module's repository under its R8 name (push base, not served):
// d is whether the SDK may store data and call its APIs for the instance.
package ym;

import android.content.Context;

public class l_2 {
    private final model.SdkInstance sdkInstance;

    private l_2(model.SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
    }

    public static l_2 b(Context context, model.SdkInstance sdkInstance) {
        return new l_2(sdkInstance);
    }

    public boolean d() {
        return app.json.CoreUtils.INSTANCE.isStorageAndApiCallEnabled(sdkInstance);
    }
}

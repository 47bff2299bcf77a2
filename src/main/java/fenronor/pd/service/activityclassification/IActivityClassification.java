/*
 * Declares a callback that receives a raw ArrayList of classifications.
 */
package fenronor.pd.service.activityclassification;

import java.util.ArrayList;

public interface IActivityClassification {

    interface Listener {

        void onActivities(ArrayList classifications);

    }

}

package rb;

import com.google.android.material.shape.EdgeTreatment;

/**
 * Material's EdgeTreatment under its R8 name: the bottom app bar's top edge with the cradle for
 * its floating button extends it.
 */
public class f_2 extends EdgeTreatment {
}

// Stands in for the payment SDK's service entry (the Dortarix hypersdk, not served): its posted
// step, under the R8 name the runnable calls, starts no payment service.
package in.dortarix.services;

public final class HyperServices {
    public static void j(HyperServices services) {
    }

    /** The step DeferredAction's other kinds post (R8 name); it starts no payment service. */
    public static void i(HyperServices services) {
    }

    /** Hands the service the activity it runs in; no payment service starts. */
    public static void h(HyperServices services, androidx.fragment.app.FragmentActivity activity) {
    }
}

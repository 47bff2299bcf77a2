/*
 * Defines an analytics attribute that returns its constructor map as attributes and reads its name
 * from rCSyJOSzDvrK.DsdywfrbFfoK on every access.
 */
package analytics.events

import app.analytics2.UserAttribute
import com.google.android.material.sidesheet.ToLY.rCSyJOSzDvrK

class ExternalNameEvent(params: HashMap<String, String>) : UserAttribute {
    val params = params;
    override val name: String get() = rCSyJOSzDvrK.DsdywfrbFfoK
    override fun getAttributes(): HashMap<String, String>? {
        return this.params;
    }
}

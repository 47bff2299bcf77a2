package registry

import com.google.firebase.components.ComponentRegistrar

/** Firebase's component registrar processor: the components a registrar gives. */
fun interface RegistrarProcessor {
    fun process(componentRegistrar: ComponentRegistrar?): List<*>
}

// Stands in for Firebase Remote Config's component (firebase-config, not served): the component
// the Firebase app hands out, which gives the default remote config (ee.a_2).
package ee

class RemoteConfigComponent {
    private val defaultConfig = a_2()

    fun get(): a_2 = defaultConfig
}

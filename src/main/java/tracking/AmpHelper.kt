package tracking

/**
 * The app's Amplitude analytics helper, one for the app. The payment URL names no Amplitude ids
 * ("amp_user_id=null"), so the plan sheet only asks for the helper.
 */
class AmpHelper private constructor() {
    companion object {
        private val instance = AmpHelper()

        @JvmStatic
        fun getInstance(): AmpHelper = instance
    }
}

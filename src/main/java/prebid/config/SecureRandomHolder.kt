package prebid.config

import com.google.android.ump.ConsentInformation
import defaults.DefaultValue
import java.security.SecureRandom

open class SecureRandomHolder {
    var value: Any? = null
    var random : SecureRandom? = null

    // Kind 2 starts with an empty map; any other kind leaves both fields empty.
    constructor(kind: Int) {
        if (kind == 2) {
            value = HashMap<Any?, Any?>()
        }
    }

    // The argument is not kept; both fields stay empty.
    constructor(ignored: Any?)

    constructor() {
        value = DefaultValue()
    }

    /**
     * A missing generator yields a fresh SecureRandom on every read, because the new one is never
     * stored in random.
     */
    val secureRandom : SecureRandom
        get() {
            var rand = random
            if (rand == null) {
                rand = SecureRandom()
            }
            return rand
        }

    companion object {
        // Check if consent is given.
        fun isConsentObtained(consentInformation: ConsentInformation): Boolean {
            // Only the OBTAINED status counts; every other status returns false.
            return consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED
        }
    }
}

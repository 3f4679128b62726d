package mediation

import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * A mediation network registered with MediationRegistry.addMediator: set up once, then given
 * each Ad Manager request builder to add its own extras to.
 */
abstract class Mediator {
    open fun setUp() {}

    open fun applyConfig(builder: AdManagerAdRequest.Builder) {}

    /** Passes on the user's consent answer from the UMP consent request (ConsentResultCallback). */
    open fun updateConsent(consent: Boolean) {}
}

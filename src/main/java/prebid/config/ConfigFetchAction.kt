package prebid.config

import android.app.Activity
import com.google.android.gms.ads.MobileAds

class ConfigFetchAction(private val activity: Activity, private val onDone: () -> Unit) : () -> Unit {
    override fun invoke() {
        // A null config skips only the config steps; MobileAds.initialize and onDone still run.
        MediationRegistry.configLoader.load {
            it?.let {
                MediationRegistry.config = it
                if (it.app?.childProtection == true) {
                    MediationRegistry.nonPersonalizedAds = false
                }
                if (it.app?.childProtection == true) {
                    // Set the child-directed ad request parameters
                    val configuration = MobileAds.getRequestConfiguration().toBuilder()
                        .setTagForChildDirectedTreatment(1)  // For COPPA (Children's Online Privacy Protection Act)
                        .setTagForUnderAgeOfConsent(1)      // For GDPR & child-oriented apps
                        .build()
                    // Set before initialize below, so the child-directed tags are in place when
                    // the SDK starts.
                    MobileAds.setRequestConfiguration(configuration)
                }
            }
            // onDone is not called here directly; it is passed along with the initialize call.
            MobileAds.initialize(activity) { onDone() }
        }
    }
}

/*
 * When ad SDK initialization completes, sets the app-wide static FootBallFanApp.isMaintenance flag
 * to true and ignores the reported status; repeated calls leave it true.
 */
package ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lorberex.sportsfan.footballfan.FootBallFanApp;

public final class AppReadyFlagListener
        implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        FootBallFanApp.isMaintenance = true;
    }
}

/*
 * Ad-unit manager that hands its loader, renderer, config, executor, callback sender, session and
 * Base64 helper to the base class. It also keeps a Handler and its own references to the config
 * holder and executor. Its event hook ignores every event.
 */
package app.ads;

import android.os.Handler;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;

public final class AdUnitManager extends AdUnitManagerBase {
   public final Handler uiHandler;
   public final AtomicReference<SdkConfig> sdkConfig;
   public final ScheduledExecutorService backgroundExecutor;

   public AdUnitManager(AdUnitLoader adUnitLoader, AdUnitRenderer adUnitRenderer, Handler uiHandler, AtomicReference<SdkConfig> sdkConfig, ScheduledExecutorService backgroundExecutor, AdApiCallbackSender adApiCallbackSender, Session session, Base64Wrapper base64Wrapper) {
      // Java requires the super call to come first, so the base constructor receives the arguments
      // before the null checks below run.
      super(adUnitLoader, adUnitRenderer, sdkConfig, backgroundExecutor, adApiCallbackSender, session, base64Wrapper);
      // Each check throws at once if its argument is null, naming that parameter in the error.
      Intrinsics.checkNotNullParameter(adUnitLoader, "adUnitLoader");
      Intrinsics.checkNotNullParameter(adUnitRenderer, "adUnitRenderer");
      Intrinsics.checkNotNullParameter(uiHandler, "uiHandler");
      Intrinsics.checkNotNullParameter(sdkConfig, "sdkConfig");
      Intrinsics.checkNotNullParameter(backgroundExecutor, "backgroundExecutor");
      Intrinsics.checkNotNullParameter(adApiCallbackSender, "adApiCallbackSender");
      Intrinsics.checkNotNullParameter(session, "session");
      Intrinsics.checkNotNullParameter(base64Wrapper, "base64Wrapper");
      this.uiHandler = uiHandler;
      // This is the same AtomicReference object passed to super, so a config swapped in through
      // either class is seen by both.
      this.sdkConfig = sdkConfig;
      this.backgroundExecutor = backgroundExecutor;
   }

 @Override
 public void onEvent(String event) {
   }
}

/*
 * Completion listener that passes its stored AppRequest to the renderer's processRequest once
 * completion fires; the delivered string is null-checked but otherwise unused.
 */
package app.ads;

import wg.Intrinsics;

public final class AdUnitRequestCallback implements CompletionListener {
    public final AdUnitRenderer renderer;

    public final AppRequest appRequest;

    @Override
    public final void onComplete(String data) {
        // Renderer and request must be non-null when onComplete runs, or it throws before any
        // processing.
        AdUnitRenderer renderer = this.renderer;
        AppRequest appRequest = this.appRequest;
        Intrinsics.checkNotNullParameter(renderer, "this$0");
        Intrinsics.checkNotNullParameter(appRequest, "$appRequest");
        Intrinsics.checkNotNullParameter(data, "it");
        renderer.processRequest(appRequest);
    }

    public AdUnitRequestCallback(AdUnitRenderer renderer, AppRequest appRequest) {
        this.renderer = renderer;
        this.appRequest = appRequest;
    }
}

/*
 * Builds a RequestSender from the executor component's executor and dispatcher, the host's
 * Handler, and three SdkComponent services: provider info, connection tracker and state holder.
 * Provider info is read from the providerInfo field and cast, because SdkComponent exposes no
 * getter for it.
 */
package app.ads;

public final class RequestSenderFactory extends wg.o_2 implements vg.a_2 {
   public final ExecutorComponent executorComponent;
   public final SdkComponent sdkComponent;
   public final AppHost androidComponent;

   public RequestSenderFactory(ExecutorComponent executorComponent, SdkComponent sdkComponent, AppHost androidComponent) {
      super(0);
      this.executorComponent = executorComponent;
      this.sdkComponent = sdkComponent;
      this.androidComponent = androidComponent;
   }

   @Override
   public final Object invoke() {
      return new RequestSender(this.executorComponent.getExecutor(),
            (ProviderInfo) this.sdkComponent.providerInfo.getValue(),
            this.sdkComponent.getConnectionTracker(),
            this.sdkComponent.getStateHolder(),
            this.androidComponent.getHandler(),
            this.executorComponent.getDispatcher());
   }
}

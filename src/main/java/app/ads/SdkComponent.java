/*
 * Wires the SDK's services together. Each field holds the result of passing one factory to
 * e.a_2.H, and each getter calls getValue on one field and casts the result. Factories reach one
 * another through this component's getters or fields, so one service's invoke can pull in several
 * others. For example, the network client's factory asks for the event recorder, request sender,
 * connection tracker, config reference and state holder. The host, executor and privacy components
 * given to the constructor are captured by the factories that need them.
 */
package app.ads;

import java.util.concurrent.atomic.AtomicReference;

public final class SdkComponent implements SdkDependencies {
   public final jg.m apiClient;
   public final jg.m cacheSettings;
   public final jg.m configRef;
   public final jg.m connectionTracker;
   public final jg.m contextHolder;
   public final jg.m dataStore;
   public final jg.m eventManager;
   public final jg.m eventRecorder;
   public final jg.m networkClient;
   public final jg.m preferenceStore;
   public final jg.m prefetcher;
   public final jg.m privacyProvider;
   public final jg.m providerInfo;
   public final jg.m reportCounter;
   public final jg.m requestSender;
   public final jg.m stateHolder;
   public final jg.m trackingManager;

   public SdkComponent(AppHost androidComponent, ExecutorComponent executorComponent, Provider2 privacyComponent) {
      wg.m.g(androidComponent, "androidComponent");
      wg.m.g(executorComponent, "executorComponent");
      wg.m.g(privacyComponent, "privacyComponent");
      // Declared as a local class so it can reach this component's getters. It builds a
      // LineupFragment from the network client, event recorder, request sender, tracking manager
      // and config reference; the tracking manager is read from its field and cast.
      final class EventManagerFactory extends wg.o_2 implements vg.a_2 {
         @Override
         public final Object invoke() {
            return new LineupFragment(SdkComponent.this.getNetworkClient(), SdkComponent.this.getEventRecorder(),
                  SdkComponent.this.getRequestSender(), (TrackingManager) SdkComponent.this.trackingManager.getValue(),
                  SdkComponent.this.getConfigRef());
         }

         public EventManagerFactory() {
            super(0);
         }
      }
      // Factories touch other fields only inside invoke, never in their constructors. That is why
      // a factory built here can name fields assigned further down; this one uses networkClient,
      // which is set later.
      this.eventManager = e.a_2.H(new EventManagerFactory());
      this.privacyProvider = e.a_2.H(new PrivacyFactory(privacyComponent));
      this.trackingManager = e.a_2.H(new TrackingManagerFactory(androidComponent, this, privacyComponent));
      this.requestSender = e.a_2.H(new RequestSenderFactory(executorComponent, this, androidComponent));
      this.stateHolder = e.a_2.H(StateFactory.INSTANCE);
      this.preferenceStore = e.a_2.H(new PreferenceStoreFactory(androidComponent));
      this.connectionTracker = e.a_2.H(new ConnectionFactory(androidComponent));
      this.prefetcher = e.a_2.H(new PrefetcherFactory(androidComponent, this));
      this.eventRecorder = e.a_2.H(new EventRecorderFactory(androidComponent, this));
      this.configRef = e.a_2.H(new ConfigFactory(androidComponent));
      this.providerInfo = e.a_2.H(ProviderInfoFactory.INSTANCE);
      // Captures the executorComponent constructor parameter, which is effectively final, and
      // builds the Timer2 that getNetworkClient returns.
      final class NetworkClientFactory extends wg.o_2 implements vg.a_2 {
         @Override
         public final Object invoke() {
            return new Timer2(executorComponent.getExecutor(), SdkComponent.this.getEventRecorder(),
                  SdkComponent.this.getRequestSender(), SdkComponent.this.getConnectionTracker(),
                  SdkComponent.this.getConfigRef(), SdkComponent.this.getStateHolder());
         }

         public NetworkClientFactory() {
            super(0);
         }
      }
      this.networkClient = e.a_2.H(new NetworkClientFactory());
      this.dataStore = e.a_2.H(StoreFactory.INSTANCE);
      this.reportCounter = e.a_2.H(ReportFactory.INSTANCE);
      // Builds the MessageStore returned by getApiClient. reportCounter is read from its field and
      // cast, because no getter exists for it.
      final class ApiClientFactory extends wg.o_2 implements vg.a_2 {
         @Override
         public final Object invoke() {
            return new MessageStore(SdkComponent.this.getRequestSender(), SdkComponent.this.getCacheSettings(),
                  SdkComponent.this.getConnectionTracker(), SdkComponent.this.getEventRecorder(),
                  (FixturesFragment2) SdkComponent.this.reportCounter.getValue(), executorComponent.getExecutor());
         }

         public ApiClientFactory() {
            super(0);
         }
      }
      this.apiClient = e.a_2.H(new ApiClientFactory());
      final class CacheSettingsFactory extends wg.o_2 implements vg.a_2 {
         @Override
         public final Object invoke() {
            // The fixed constructor values are passed unchanged, with the connection tracker last,
            // so every CacheSettings obtained here carries the same settings.
            return new CacheSettings(52428800L, 10, 10, 18000L, 18000L, 604800L, SdkComponent.this.getConnectionTracker());
         }

         public CacheSettingsFactory() {
            super(0);
         }
      }
      this.cacheSettings = e.a_2.H(new CacheSettingsFactory());
      this.contextHolder = e.a_2.H(new ContextFactory(androidComponent));
   }

   @Override
   public final Loader2 getEventManager() {
      return (Loader2)this.privacyProvider.getValue();
   }

   @Override
   public final EventRecorder getEventRecorder() {
      return (EventRecorder)this.eventRecorder.getValue();
   }

   /**
    * The LineupFragment built by EventManagerFactory in the eventManager field backs this getter.
    */
   @Override
   public final LineupFragment getSessionManager() {
      return (LineupFragment)this.eventManager.getValue();
   }

   @Override
   public final CacheSettings getCacheSettings() {
      return (CacheSettings)this.cacheSettings.getValue();
   }

   @Override
   public final TrackingManager getTrackingManager() {
      return (TrackingManager)this.trackingManager.getValue();
   }

   @Override
   public final RequestSender getRequestSender() {
      return (RequestSender)this.requestSender.getValue();
   }

   @Override
   public final AtomicReference<ViewState> getConfigRef() {
      // Unchecked cast is consistent with ConfigFactory, which creates an AtomicReference holding
      // a ViewState.
      return (AtomicReference)this.configRef.getValue();
   }

   @Override
   public final MessageStore getApiClient() {
      return (MessageStore)this.apiClient.getValue();
   }

   @Override
   public final ConnectionTracker getConnectionTracker() {
      return (ConnectionTracker)this.connectionTracker.getValue();
   }

   @Override
   public final PreferenceStore getPreferenceStore() {
      return (PreferenceStore)this.preferenceStore.getValue();
   }

   @Override
   public final DeviceInfoCollector getPrefetcher() {
      // Yields the DeviceInfoCollector from PrefetcherFactory; TrackingManagerFactory calls this
      // getter.
      return (DeviceInfoCollector)this.prefetcher.getValue();
   }

   @Override
   public final StateHolder getStateHolder() {
      return (StateHolder)this.stateHolder.getValue();
   }

   @Override
   public final DataStore getDataStore() {
      return (DataStore)this.dataStore.getValue();
   }

   @Override
   public final Timer2 getNetworkClient() {
      return (Timer2)this.networkClient.getValue();
   }
}

/*
 * Tracks activity lifecycle events and, on the first activity created in the process, sets up ad
 * mediation. That setup starts connectivity monitoring, registers ad network adapters by class
 * name and reads init settings from the manifest metadata. It then builds the config source and
 * fetches config, after a consent-info request when the CMP flag is on. A static instance and
 * context are shared through getInstance and release, and activeCount rises on resume and falls on
 * pause for hasActiveActivity to read. The resume handler also syncs login prefs and starts or
 * stops services depending on which activity came forward, and two of the static task helpers read
 * the stored context, so it must be set before they run.
 */
package app.feed2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import fetch.PlatformConfigFetcher;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.lorberex.sportsfan.footballfan.Activity.MediaPlayerCustomViewActivity;
import com.lorberex.sportsfan.footballfan.CoinReceivedActivity;
import com.lorberex.sportsfan.footballfan.FootBallFanApp;
import com.lorberex.sportsfan.footballfan.StartupActivity;
import com.lorberex.sportsfan.footballfan.service.ExoPlayerSoundPickerServiceOne;
import com.lorberex.sportsfan.footballfan.service.MessageService;
import com.lorberex.sportsfan.footballfan.service.UpdateMaintenance;

import parsing.MessageFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.callbacks.SdkInitTask;

import kotlin.collections.MapsKt;

import kotlin.NoWhenBranchMatchedException;

import lombok.SneakyThrows;

import prebid.config.ChannelRegistry;
import prebid.config.ChannelRemoval;
import prebid.config.ConfigFetchAction;
import prebid.config.ConfigFileMetadata;
import prebid.config.ConsentInfoSuccessListener;
import prebid.config.ConsentResultCallback;
import prebid.config.MediationRegistry;
import prebid.config.SecureRandomHolder;

import bidding.AdColonyMediatorRegistrar;
import bidding.AmazonBidderRegistrar;
import bidding.AppLovinMediatorRegistrar;
import bidding.ChartboostMediatorRegistrar;
import bidding.FyberMediatorRegistrar;
import bidding.IronSourceMediatorRegistrar;
import bidding.MetaMediatorRegistrar;
import bidding.PangleMediatorRegistrar;
import bidding.PrebidBidderRegistrar;
import bidding.VungleMediatorRegistrar;

import adnetworks.AdNetworkLoader;

import connectivity.ConnectivityCallback;
import connectivity.ConnectivityChecker;
import connectivity.ConnectivityFilter;
import connectivity.ConnectivityMonitor;

import kotlin.text.StringsKt;

import kotlin.Pair;

import app.remoteconfig.ConfigDataFetcher;
import app.remoteconfig.ConfigFetcher;
import app.remoteconfig.ConfigLoader;
import app.remoteconfig.ConfigRepository;
import app.remoteconfig.ConfigSource;
import app.remoteconfig.ConfigUrlSource;
import app.remoteconfig.VersionedConfigUrl;
import app.remoteconfig.EnvironmentConfigUrl;
import app.remoteconfig.RemoteConfigFetcher;
import app.remoteconfig.RemoteConfigUrl;
import app.remoteconfig.RetryingConfigFetcher;

/**
 * Lifecycle callbacks whose only non-empty handlers are create, resume and pause.
 */
public final class AdConfig implements Application.ActivityLifecycleCallbacks {
    @SuppressLint("StaticFieldLeak")
    public static AdConfig instance;
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    
    /**
     * Resumes minus pauses; for example, if activity B resumes before A has paused, the count is
     * briefly 2.
     */
    public int activeCount;

    /**
     * Every call replaces appContext, even when the instance already exists, so the latest
     * caller's context wins.
     */
    public static AdConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AdConfig();
        }
        appContext = context;
        return instance;
    }

    /**
     * Drops the instance and the context it holds (a media service calls it as it ends); the next
     * getInstance starts afresh.
     */
    public static void release(Context context) {
        // Clears both fields only when the stored context is the very same object (identity check)
        // or nothing is stored, so a release from any other context leaves them in place.
        if (appContext == null || appContext == context) {
            instance = null;
            appContext = null;
        }
    }

    /**
     * Compares the top activity of the most recent task with the binary class name; any exception,
     * such as a null appContext or an empty task list, gives false.
     */
    public static boolean isTopActivity(@NonNull Class cls) {
        try {
            ActivityManager service = (ActivityManager) appContext.getSystemService("activity");
            return service.getRunningTasks(1).get(0).topActivity.getClassName().equals(cls.getName());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Checks the base activity of every running task against the canonical name, ignoring case,
     * using the stored appContext.
     */
    public static boolean isActivityInTaskStack(Class cls) {
        for (ActivityManager.RunningTaskInfo runningTaskInfo : ((ActivityManager) appContext.getSystemService("activity")).getRunningTasks(Integer.MAX_VALUE)) {
            if (cls.getCanonicalName().equalsIgnoreCase(runningTaskInfo.baseActivity.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Importance 100 is ActivityManager's IMPORTANCE_FOREGROUND, so the result is true unless a
     * foreground process lists this package; a null process list also gives true.
     */
    public static boolean isAppInBackground(@NonNull Context context) {
        boolean inBackground = true;
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses();
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                if (runningAppProcessInfo.importance == 100) {
                    for (String str : runningAppProcessInfo.pkgList) {
                        if (str.equals(context.getPackageName())) {
                            inBackground = false;
                        }
                    }
                }
            }
        }
        return inBackground;
    }

    public static boolean hasActiveActivity() {
        // getInstance creates an instance if none exists, so the instance is never null here; a
        // fresh instance has a count of 0 and yields false.
        return getInstance(appContext).activeCount > 0;
    }

    /**
     * SneakyThrows lets the checked NameNotFoundException from getApplicationInfo propagate
     * without a throws clause.
     */
    @SneakyThrows
    @Override
    public final void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        MediationRegistry mediationRegistry;
        	
        AppLog.logDebug("AppLaunch-- AppLifecycleHandler onCreate");
        	
        // Runs the setup once per process. retryCount is set before the isUpdating check, so if an
        // update is in progress at the first creation, later creations do not attempt the setup
        // again.
        if(FootBallFanApp.retryCount==0) {
            FootBallFanApp.retryCount=1;
            if(!FootBallFanApp.isUpdating) {
                	
                AppLog.logDebug("AppLaunch--::  PlayWireManager.initializePlaywireSdk Start");

                // Handed to ConfigFetchAction below, which runs once config fetching is triggered.
                SdkInitTask sdkInitTask = new SdkInitTask(activity);

                //------------Play Wire start------------------// 
    	        FootBallFanApp.retryCount=1;
                
                mediationRegistry = MediationRegistry.INSTANCE;
                // Builds the monitor only once; the callback channel is added only if connectivity
                // is available at that moment, otherwise the monitor is stored without a channel.
                if (MediationRegistry.connectivityMonitor == null) {
                    Context monitorContext = activity.getApplicationContext();
                    ConnectivityChecker connectivityChecker = new ConnectivityChecker(monitorContext);
                    ConnectivityMonitor connectivityMonitor = new ConnectivityMonitor(connectivityChecker);
                    MediationRegistry.connectivityMonitor = connectivityMonitor;
                    if (connectivityChecker.isAvailable()) {
                        ConnectivityFilter filter = ConnectivityFilter.DEFAULT;
                        HashMap<WeakReference<Object>, ChannelRegistry.Channel> hashMap = ChannelRegistry.INSTANCE.getChannels();
                        ConnectivityCallback callback = new ConnectivityCallback(connectivityMonitor);
                        WeakReference weakReference = new WeakReference(connectivityMonitor);
                        ChannelRegistry.INSTANCE.getChannels().put(weakReference, new ChannelRegistry.Channel(weakReference, filter, callback));
                        new ChannelRemoval(weakReference);
                    }
                }
	            Context applicationContext = activity.getApplicationContext();
	            // Each call returns whether that adapter was registered, and all ten results are
	            // reported together by the dispatch below; one adapter is given the Application
	            // rather than the application context.
	            boolean amazonRegistered = AdNetworkLoader.registerIfPresent("com.melrelix.playwiresdk_noncoppa.PWAdBidder_Amazon", AmazonBidderRegistrar.INSTANCE, applicationContext);
	            boolean prebidRegistered = AdNetworkLoader.registerIfPresent("com.melrelix.playwiresdk_noncoppa.PWAdBidder_Prebid", PrebidBidderRegistrar.INSTANCE, applicationContext);
	            boolean metaRegistered = AdNetworkLoader.registerIfPresent("com.melrelix.playwiresdk_noncoppa.PWAdMediator_Meta", MetaMediatorRegistrar.INSTANCE, applicationContext);
	            Application application = activity.getApplication();
	            boolean adColonyRegistered = AdNetworkLoader.registerIfPresent("com.melrelix.playwiresdk_coppa.PWAdMediator_AdColony", AdColonyMediatorRegistrar.INSTANCE, application);
	            boolean appLovinRegistered = AdNetworkLoader.registerIfPresent("com.melrelix.playwiresdk_noncoppa.PWAdMediator_AppLovin", AppLovinMediatorRegistrar.INSTANCE, applicationContext);
	            boolean chartboostRegistered = AdNetworkLoader.registerIfPresent("com.melrelix.playwiresdk_coppa.PWAdMediator_Chartboost", ChartboostMediatorRegistrar.INSTANCE, applicationContext);
	            boolean fyberRegistered = AdNetworkLoader.registerIfPresent("com.melrelix.playwiresdk_noncoppa.PWAdMediator_Fyber", FyberMediatorRegistrar.INSTANCE, applicationContext);
	            boolean ironSourceRegistered = AdNetworkLoader.registerIfPresent("com.melrelix.playwiresdk_coppa.PWAdMediator_IronSource", IronSourceMediatorRegistrar.INSTANCE, applicationContext);
	            boolean vungleRegistered = AdNetworkLoader.registerIfPresent("com.melrelix.playwiresdk_coppa.PWAdMediator_Vungle", VungleMediatorRegistrar.INSTANCE, applicationContext);
	            boolean pangleRegistered = AdNetworkLoader.registerIfPresent("com.melrelix.playwiresdk_noncoppa.PWAdMediator_Pangle", PangleMediatorRegistrar.INSTANCE, applicationContext);
	            HashMap<WeakReference<Object>, ChannelRegistry.Channel> registeredChannels = ChannelRegistry.INSTANCE.getChannels();
	            // Sends an "adNetworksRegistration" event whose map pairs each network name with
	            // its registration result.
	            ChannelRegistry.dispatch("adNetworksRegistration", false, null, MapsKt.mapOf(new Pair[]{new Pair("AdColony", Boolean.valueOf(adColonyRegistered)), new Pair("Amazon", Boolean.valueOf(amazonRegistered)), new Pair("AppLovin", Boolean.valueOf(appLovinRegistered)), new Pair("Chartboost", Boolean.valueOf(chartboostRegistered)), new Pair("Fyber", Boolean.valueOf(fyberRegistered)), new Pair("IronSource", Boolean.valueOf(ironSourceRegistered)), new Pair("Meta", Boolean.valueOf(metaRegistered)), new Pair("Pangle", Boolean.valueOf(pangleRegistered)), new Pair("Prebid", Boolean.valueOf(prebidRegistered)), new Pair("Vungle", Boolean.valueOf(vungleRegistered))}));
	            // Flag 128 is PackageManager.GET_META_DATA, so metaData holds the manifest
	            // meta-data entries read below.
	            Bundle bundle = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), 128).metaData;
	            boolean skipCache = bundle.getBoolean("PWInitSkipCache", false);
	            boolean oldFormat = bundle.getBoolean("PWInitOldFormat", false);
	            String gitBranch = bundle.getString("PWInitGitBranch");
	            String gitToken = bundle.getString("PWInitGitToken");
	            // Splits on ":" so that part 0 becomes the publisher (default "") and part 1 the
	            // app (default "config"); a value without a colon yields one part, so app stays
	            // "config".
	            List<String> parts = StringsKt.split("YOUR_PUBLISHER_ID", new String[]{":"}, false, 0);
	            String publisher = "";
	            try {
	                publisher = parts.get(0);
	            } catch (IndexOutOfBoundsException e) {
	            }
	            String app = "config";
	            try {
	                app = parts.get(1);
	            } catch (IndexOutOfBoundsException e) {
	            }
	            String rawBackend = bundle.getString("PWInitBackend");
	            String backendName = rawBackend == null ? "" : rawBackend;
	            // Upper-cases only the first character because enum valueOf is case-sensitive, so
	            // "production" becomes "Production", while "PRODUCTION" stays as is; an empty or
	            // unknown name makes valueOf throw, and Ramp is used.
	            if (backendName.length() > 0) {
	                String upperCase = String.valueOf(backendName.charAt(0)).toUpperCase(Locale.ROOT);
	                StringBuilder sb2 = new StringBuilder(upperCase);
	                String substring = backendName.substring(1);
	                sb2.append(substring);
	                backendName = sb2.toString();
	            }
	            ConfigFileMetadata.BackendType backendType;
	            try {
	                backendType = ConfigFileMetadata.BackendType.valueOf(backendName);
	            } catch (Exception e) {
	                backendType = ConfigFileMetadata.BackendType.Ramp;
	            }
	            String rawRampEnvironment = bundle.getString("PWInitRampEnvironment");
	            String rampEnvironmentName = rawRampEnvironment == null ? "" : rawRampEnvironment;
	            // Same capitalisation as the backend name; an empty or unknown name falls back to
	            // Production.
	            if (rampEnvironmentName.length() > 0) {
	                String upperCase2 = String.valueOf(rampEnvironmentName.charAt(0)).toUpperCase(Locale.ROOT);
	                StringBuilder sb3 = new StringBuilder(upperCase2);
	                String substring2 = rampEnvironmentName.substring(1);
	                sb3.append(substring2);
	                rampEnvironmentName = sb3.toString();
	            }
	            ConfigFileMetadata.Environment environment;
	            try {
	                environment = ConfigFileMetadata.Environment.valueOf(rampEnvironmentName);
	            } catch (Exception e) {
	                environment = ConfigFileMetadata.Environment.Production;
	            }
	            String rawPrebidEnvironment = bundle.getString("PWInitPrebidEnvironment");
	            String prebidEnvironmentName = rawPrebidEnvironment == null ? "" : rawPrebidEnvironment;
	            if (prebidEnvironmentName.length() > 0) {
	                String upperCase3 = String.valueOf(prebidEnvironmentName.charAt(0)).toUpperCase(Locale.ROOT);
	                StringBuilder sb4 = new StringBuilder(upperCase3);
	                String substring3 = prebidEnvironmentName.substring(1);
	                sb4.append(substring3);
	                prebidEnvironmentName = sb4.toString();
	            }
	            // Stored as the 1-based ordinal of the matching Environment constant, so the
	            // constant at ordinal 0 gives 1; an unknown name keeps 2.
	            int prebidEnvironment = 2;
	            try {
	                prebidEnvironment = ConfigFileMetadata.Environment.valueOf(prebidEnvironmentName).ordinal() + 1;
	            } catch (Exception e) {
	                // an unknown value keeps the default environment
	            }
	            // Defaults to true when the manifest has no PWInitCMP entry; this flag decides
	            // below whether consent is requested before fetching.
	            MediationRegistry.firstRun = bundle.getBoolean("PWInitCMP", true);
	            ConfigFileMetadata configFileMetadata = new ConfigFileMetadata(publisher, app, backendType, gitBranch, gitToken, skipCache, oldFormat, environment, prebidEnvironment);
	            Context configContext = activity.getApplicationContext();
	            // The same oldFormat flag picks the data fetcher further down, so the "format"
	            // label always matches the fetcher in use.
	            String format = configFileMetadata.getOldFormat() ? "Platform" : "Ramp";
	            Map map = MapsKt.mutableMapOf(new Pair[]{new Pair("publisher", configFileMetadata.getPublisherId()), new Pair("app", configFileMetadata.getAppId()), new Pair("version", configFileMetadata.getVersion()), new Pair("backend", configFileMetadata.getBackend()), new Pair("skipCache", Boolean.valueOf(configFileMetadata.getSkipCache())), new Pair("format", format)});
	            // The backend ordinal picks the URL builder. rampEnvironment goes into the event
	            // map only for ordinal 0, and git fields only for ordinal 2, each only when
	            // non-null; the git URL receives "" in place of null.
	            int ordinal = configFileMetadata.getBackend().ordinal();
	            ConfigUrlSource configUrl;
	            if (ordinal == 0) {
	                if (configFileMetadata.getRampEnvironment() != null) {
	                    map.put("rampEnvironment", configFileMetadata.getRampEnvironment());
	                }
	                configUrl = new EnvironmentConfigUrl(configFileMetadata.getPublisherId(), configFileMetadata.getAppId(), configFileMetadata.getRampEnvironment());
	            } else if (ordinal == 1) {
	                configUrl = new VersionedConfigUrl(configFileMetadata.getPublisherId(), configFileMetadata.getAppId(), configFileMetadata.getVersion());
	            } else if (ordinal == 2) {
	                if (configFileMetadata.getGitBranch() != null) {
	                    map.put("gitBranch", configFileMetadata.getGitBranch());
	                }
	                if (configFileMetadata.getGitToken() != null) {
	                    map.put("gitToken", configFileMetadata.getGitToken());
	                }
	                configUrl = new RemoteConfigUrl(configFileMetadata.getPublisherId(), configFileMetadata.getAppId(), configFileMetadata.getVersion(), configFileMetadata.getGitBranch() == null ? "" : configFileMetadata.getGitBranch(), configFileMetadata.getGitToken() == null ? "" : configFileMetadata.getGitToken());
	            } else {
	                // Any ordinal above 2 ends the setup with this exception.
	                throw new NoWhenBranchMatchedException();
	            }
	            ConfigLoader configLoader = new ConfigLoader(configUrl);
	            // The retrying fetcher wraps the loader, and the repository wraps both with the
	            // context.
	            RetryingConfigFetcher retryingConfigFetcher = new RetryingConfigFetcher(configLoader);
	            ConfigFetcher configFetcher = retryingConfigFetcher;
	            ConfigRepository configRepository = new ConfigRepository(configContext, retryingConfigFetcher, configLoader);
	            // With skipCache true, the retrying fetcher is used directly; otherwise every
	            // fetch goes through the repository.
	            if (!configFileMetadata.getSkipCache()) {
	                configFetcher = configRepository;
	            }
	            ConfigDataFetcher dataFetcher = configFileMetadata.getOldFormat() ? new PlatformConfigFetcher() : new RemoteConfigFetcher(new MessageFactory(), configFileMetadata);
	            ChannelRegistry.dispatch("configMetadata", false, null, map);
	            // The config source must be installed before the fetch action runs, which happens
	            // directly below or from the consent callback.
	            MediationRegistry.configLoader = new ConfigSource(configFetcher, dataFetcher);
	            ConfigFetchAction configFetchAction = new ConfigFetchAction(activity, sdkInitTask);
	            // Without CMP, config is fetched at once; with CMP, a consent-info update comes
	            // first, and both its success listener and its error lambda end in
	            // consentResultCallback, which wraps the fetch action. On a form error, the
	            // callback is told whether consent was already obtained.
	            if (!MediationRegistry.firstRun) {
	                configFetchAction.invoke();
	            } else {
	                SecureRandomHolder secureRandomHolder = MediationRegistry.consentHelper;
	                ConsentResultCallback consentResultCallback = new ConsentResultCallback(configFetchAction);
	                ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder();
	                ConsentRequestParameters build = builder.setTagForUnderAgeOfConsent(false).build();
	                ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
	                consentInformation.requestConsentInfoUpdate(activity, build, new ConsentInfoSuccessListener(activity, consentInformation, secureRandomHolder, consentResultCallback), formError -> consentResultCallback.invoke(SecureRandomHolder.Companion.isConsentObtained(consentInformation)));
	            }
	            //------------Play Wire end------------------// 
	                
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(@NonNull Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(@NonNull Activity activity) {
        // Balances the increment in onActivityResumed.
        this.activeCount--;

    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(@NonNull Activity activity) {
    	this.activeCount++;
    	
    	AppLog.logDebug("Activity launch:: AppLifecycleHandler  onActivityResumed");

		// appContext is null after release; it is refilled with the application context, not the
		// activity.
		if (appContext == null) {
		    appContext = activity.getApplicationContext();
		}
		// The logged-in pref mirrors the registration pref on every resume.
		if (PrefUtils.isAlreadyRegistered(appContext)) {
		    FootBallFanApp.isNetworkError = true;
		    PrefUtils.setLoggedIn(appContext, true);
		} else {
		    FootBallFanApp.isNetworkError = false;
		    PrefUtils.setLoggedIn(appContext, false);
		}
		// The change-password pref sets the final value of isNetworkError, whatever the branch
		// above wrote.
		FootBallFanApp.isNetworkError = PrefUtils.isChangePassword(appContext);
	  
	    // Exact class comparison, so subclasses of these activities take the last branch.
	    if (activity.getClass() == StartupActivity.class) {
	        if (!isAppInBackground(appContext)) {
	      	    AppLog.logDebug("AppLaunch UpdateMaintenance start"); 
	      	    // Only in the foreground: the maintenance service always starts, and the message
	      	    // service starts with the CONNECT action only when a network is available.
	      	    appContext.startService(new Intent(appContext, UpdateMaintenance.class));
	      	    if (NetworkUtils.isNetworkAvailable(appContext)) {
	                appContext.startService(new Intent("com.lorberex.sportsfan.footballfan.intent.action.CONNECT", null, appContext, MessageService.class));
	            }
	        }
	    } else if (activity.getClass() == MediaPlayerCustomViewActivity.class || activity.getClass() == CoinReceivedActivity.class ){
	        if (!isAppInBackground(appContext)) {
                // The "soundpicker" pref defaults to true; while it is on, bringing either of
                // these activities forward stops the sound picker service.
                if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("soundpicker", true)) {
                    Intent intent = new Intent(activity, ExoPlayerSoundPickerServiceOne.class);
                    activity.stopService(intent);
                }
            }
        } else {
            isAppInBackground(appContext);
        }
    }
    
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(@NonNull Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(@NonNull Activity activity) {
    }
}

/*
 * Turns ad unit lifecycle events into numeric event codes and sends them, with their parameters,
 * to an event reporter. The constructor picks the reporter from the ad unit type, fills one code
 * table per supported ad unit, and then builds six handler objects that each get this tracker.
 * reportEvent looks up the table for the tracker's ad unit, takes the code for the tracker's
 * source, and drops the event when no code applies. For events it keeps, it merges the data
 * provider's values with the caller's parameters into a JSON payload and passes it to the
 * reporter.
 */
package com.ironsource.mediationsdk.adunit.tracking;

import com.ironsource.environment.events.EventPayload;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.events.EventReporter;
import com.ironsource.mediationsdk.events.MediationEvents;
import com.ironsource.mediationsdk.events.ProviderEvents;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * One tracker serves a single ad unit and a single source, both fixed at construction, so every
 * event it reports is coded for that pairing.
 */
public final class AdUnitEventTracker {

    /**
     * Selects which column of an EventCode applies, so one table can hold both the mediation-level
     * and the provider-level number for each event.
     */
    public enum EventSource {
        MEDIATION,
        PROVIDER;
    }

    /**
     * Holds the two event numbers for one event, one per source; -1 in a column means that source
     * has no event and reportEvent drops it.
     */
    public static final class EventCode {
        public final int mediationCode;
        public final int providerCode;

        public EventCode(int mediationCode, int providerCode) {
            this.mediationCode = mediationCode;
            this.providerCode = providerCode;
        }

        /**
         * Any source other than MEDIATION gets providerCode, including null, because
         * MEDIATION.equals(null) is false. For interstitial LOAD_AD, MEDIATION yields 2001 and
         * PROVIDER yields 2002.
         */
        public final int select(EventSource source) {
            if (EventSource.MEDIATION.equals(source)) {
                return mediationCode;
            }
            return providerCode;
        }
    }

    /**
     * Chooses which of the four code tables reportEvent reads. A value with no table of its own,
     * such as OFFERWALL, matches no branch, so every event is dropped.
     */
    public final IronSource.AD_UNIT adUnit;
    /**
     * Passed to EventCode.select on every report, so it fixes which column of the tables this
     * tracker uses.
     */
    public final EventSource source;
    /**
     * Receives every payload built by reportEvent. It is not final, so it can be reassigned after
     * construction.
     */
    public EventReporter eventReporter;

    /**
     * May be null, in which case payloads carry only the caller's parameters. Its values are
     * merged before the caller's, so the caller's values win when a key appears in both.
     */
    public AdUnitDataProvider dataProvider;

    /**
     * Interstitial codes per event, used only when adUnit is INTERSTITIAL. Events absent from the
     * map and entries with -1 in the selected column are both skipped.
     */
    public HashMap<AdUnitEvent, EventCode> interstitialEvents;
    /**
     * Rewarded video codes, used only when adUnit is REWARDED_VIDEO. This table also has
     * visibility, start/end, reward and availability events that the others lack.
     */
    public HashMap<AdUnitEvent, EventCode> rewardedVideoEvents;
    /**
     * Banner codes, used only when adUnit is BANNER. Besides the load events it has reload,
     * skip-reload, destroy and screen present/dismiss/leave events.
     */
    public HashMap<AdUnitEvent, EventCode> bannerEvents;
    /**
     * Native ad codes, used only when adUnit is NATIVE_AD.
     */
    public HashMap<AdUnitEvent, EventCode> nativeAdEvents;

    public AdUnitSessionHandler session;
    public AdUnitPlacementHandler placement;
    public AdUnitCapHandler cap;
    public AdUnitLoadHandler load;
    public AdUnitShowHandler show;
    public AdUnitTokenHandler token;

    /**
     * All four tables are filled whatever adUnit is, but reportEvent only reads the one that
     * matches. The handlers are built last, so the tables and the reporter are already set by the
     * time each handler constructor gets this tracker.
     */
    public AdUnitEventTracker(IronSource.AD_UNIT adUnit, EventSource source, AdUnitDataProvider dataProvider) {
        this.adUnit = adUnit;
        this.source = source;
        this.dataProvider = dataProvider;
        // REWARDED_VIDEO and OFFERWALL trackers report through the ProviderEvents singleton, and
        // every other ad unit reports through MediationEvents. This choice does not depend on the
        // source, so a provider-source interstitial tracker still reports to MediationEvents.
        eventReporter = adUnit.equals(IronSource.AD_UNIT.REWARDED_VIDEO) || adUnit.equals(IronSource.AD_UNIT.OFFERWALL) ? ProviderEvents.getInstance() : MediationEvents.getInstance();

        interstitialEvents = new HashMap<>();
        // Entries with -1 in the provider column, like this one, are only ever reported by
        // MEDIATION-source trackers.
        interstitialEvents.put(AdUnitEvent.INIT_STARTED, new EventCode(82312, -1));
        interstitialEvents.put(AdUnitEvent.INIT_ENDED, new EventCode(82313, -1));
        // The reverse pattern: only a PROVIDER-source tracker reports session capping here, and a
        // MEDIATION tracker's call returns without reporting.
        interstitialEvents.put(AdUnitEvent.SESSION_CAPPED, new EventCode(-1, 2401));
        interstitialEvents.put(AdUnitEvent.PLACEMENT_CAPPED, new EventCode(2400, -1));
        interstitialEvents.put(AdUnitEvent.AUCTION_REQUEST, new EventCode(2000, -1));
        interstitialEvents.put(AdUnitEvent.AUCTION_SUCCESS, new EventCode(2301, -1));
        interstitialEvents.put(AdUnitEvent.AUCTION_FAILED, new EventCode(2300, -1));
        interstitialEvents.put(AdUnitEvent.AUCTION_REQUEST_WATERFALL, new EventCode(2310, -1));
        interstitialEvents.put(AdUnitEvent.AUCTION_RESULT_WATERFALL, new EventCode(2311, -1));
        // Both columns are -1, so interstitial INIT_SUCCESS and INIT_FAILED are never reported
        // from either source; the keys exist only so the lookup succeeds before the -1 check drops
        // them.
        interstitialEvents.put(AdUnitEvent.INIT_SUCCESS, new EventCode(-1, -1));
        interstitialEvents.put(AdUnitEvent.INIT_FAILED, new EventCode(-1, -1));
        interstitialEvents.put(AdUnitEvent.SHOW_AD_SUCCESS, new EventCode(-1, 2202));
        interstitialEvents.put(AdUnitEvent.AD_OPENED, new EventCode(-1, 2005));
        interstitialEvents.put(AdUnitEvent.AD_CLOSED, new EventCode(-1, 2204));
        interstitialEvents.put(AdUnitEvent.AD_CLICKED, new EventCode(-1, 2006));
        // Events that both sources report have distinct numbers per column. A MEDIATION tracker
        // sends 2001 for LOAD_AD, and a PROVIDER tracker sends 2002.
        interstitialEvents.put(AdUnitEvent.LOAD_AD, new EventCode(2001, 2002));
        interstitialEvents.put(AdUnitEvent.LOAD_AD_SUCCESS, new EventCode(2004, 2003));
        interstitialEvents.put(AdUnitEvent.LOAD_AD_FAILED_WITH_REASON, new EventCode(2110, 2200));
        interstitialEvents.put(AdUnitEvent.LOAD_AD_NO_FILL, new EventCode(-1, 2213));
        interstitialEvents.put(AdUnitEvent.SHOW_AD, new EventCode(2100, 2201));
        interstitialEvents.put(AdUnitEvent.SHOW_AD_FAILED, new EventCode(2111, 2203));
        interstitialEvents.put(AdUnitEvent.AD_UNIT_CAPPED, new EventCode(2303, -1));
        interstitialEvents.put(AdUnitEvent.COLLECT_TOKEN, new EventCode(2320, -1));
        interstitialEvents.put(AdUnitEvent.COLLECT_TOKENS_COMPLETED, new EventCode(2321, -1));
        interstitialEvents.put(AdUnitEvent.COLLECT_TOKENS_FAILED, new EventCode(2322, -1));
        interstitialEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN, new EventCode(2020, -1));
        interstitialEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_SUCCESS, new EventCode(2021, -1));
        interstitialEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_FAILED, new EventCode(2022, -1));
        interstitialEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new EventCode(2023, -1));
        // Troubleshooting entries carry the same number in both columns, so they are reported
        // alike from either source.
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventCode(82040, 82040));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_BIDDING_DATA_MISSING, new EventCode(82041, 82041));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventCode(82050, 82050));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventCode(82051, 82051));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventCode(82060, 82060));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventCode(82061, 82061));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventCode(82070, 82070));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventCode(82071, 82071));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_SHOW_FAILED, new EventCode(82074, 82074));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_CLOSED, new EventCode(82075, 82075));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCode(82073, 82073));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_INTERNAL_ERROR, new EventCode(82072, 82072));
        // 88001 is the same number in the interstitial, rewarded video, banner and native tables,
        // so this event is reported under one number whatever the ad unit.
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventCode(88001, 88001));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR, new EventCode(88002, 88002));
        // Mediation only: a PROVIDER-source tracker drops this notification error.
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_NOTIFICATION_ERROR, new EventCode(82317, -1));

        // Rewarded video numbers mostly follow the interstitial layout with a 1xxx or 81xxx prefix
        // instead of 2xxx or 82xxx.
        rewardedVideoEvents = new HashMap<>();
        rewardedVideoEvents.put(AdUnitEvent.INIT_STARTED, new EventCode(81312, -1));
        rewardedVideoEvents.put(AdUnitEvent.INIT_ENDED, new EventCode(81313, -1));
        rewardedVideoEvents.put(AdUnitEvent.SESSION_CAPPED, new EventCode(-1, 1401));
        rewardedVideoEvents.put(AdUnitEvent.PLACEMENT_CAPPED, new EventCode(1400, -1));
        rewardedVideoEvents.put(AdUnitEvent.AUCTION_REQUEST, new EventCode(1300, -1));
        rewardedVideoEvents.put(AdUnitEvent.AUCTION_SUCCESS, new EventCode(1302, -1));
        rewardedVideoEvents.put(AdUnitEvent.AUCTION_FAILED, new EventCode(1301, -1));
        rewardedVideoEvents.put(AdUnitEvent.AUCTION_REQUEST_WATERFALL, new EventCode(1310, -1));
        rewardedVideoEvents.put(AdUnitEvent.AUCTION_RESULT_WATERFALL, new EventCode(1311, -1));
        rewardedVideoEvents.put(AdUnitEvent.INIT_SUCCESS, new EventCode(-1, -1));
        rewardedVideoEvents.put(AdUnitEvent.INIT_FAILED, new EventCode(-1, -1));
        rewardedVideoEvents.put(AdUnitEvent.AD_VISIBLE, new EventCode(-1, 1206));
        rewardedVideoEvents.put(AdUnitEvent.AD_OPENED, new EventCode(-1, 1005));
        rewardedVideoEvents.put(AdUnitEvent.AD_CLOSED, new EventCode(-1, 1203));
        rewardedVideoEvents.put(AdUnitEvent.AD_STARTED, new EventCode(-1, 1204));
        rewardedVideoEvents.put(AdUnitEvent.AD_ENDED, new EventCode(-1, 1205));
        rewardedVideoEvents.put(AdUnitEvent.AD_CLICKED, new EventCode(-1, 1006));
        rewardedVideoEvents.put(AdUnitEvent.AD_REWARDED, new EventCode(-1, 1010));
        // The availability change to true or false is a separate key for each direction, so
        // callers choose the key and pass no flag in the parameters.
        rewardedVideoEvents.put(AdUnitEvent.AD_AVAILABILITY_CHANGED_TRUE, new EventCode(1111, 1207));
        rewardedVideoEvents.put(AdUnitEvent.AD_AVAILABILITY_CHANGED_FALSE, new EventCode(1112, 1208));
        rewardedVideoEvents.put(AdUnitEvent.LOAD_AD, new EventCode(1000, 1001));
        rewardedVideoEvents.put(AdUnitEvent.LOAD_AD_SUCCESS, new EventCode(1003, 1002));
        // LOAD_AD_FAILED without a reason exists only in this table. A non-rewarded tracker that
        // reports it finds no key and returns early.
        rewardedVideoEvents.put(AdUnitEvent.LOAD_AD_FAILED, new EventCode(-1, 1200));
        rewardedVideoEvents.put(AdUnitEvent.LOAD_AD_FAILED_WITH_REASON, new EventCode(1220, 1212));
        rewardedVideoEvents.put(AdUnitEvent.LOAD_AD_NO_FILL, new EventCode(-1, 1213));
        rewardedVideoEvents.put(AdUnitEvent.SHOW_AD, new EventCode(1100, 1201));
        rewardedVideoEvents.put(AdUnitEvent.SHOW_AD_CHANCE, new EventCode(-1, 1209));
        rewardedVideoEvents.put(AdUnitEvent.SHOW_AD_FAILED, new EventCode(1113, 1202));
        rewardedVideoEvents.put(AdUnitEvent.AD_UNIT_CAPPED, new EventCode(1303, -1));
        rewardedVideoEvents.put(AdUnitEvent.COLLECT_TOKEN, new EventCode(1320, -1));
        rewardedVideoEvents.put(AdUnitEvent.COLLECT_TOKENS_COMPLETED, new EventCode(1321, -1));
        rewardedVideoEvents.put(AdUnitEvent.COLLECT_TOKENS_FAILED, new EventCode(1322, -1));
        rewardedVideoEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN, new EventCode(1020, -1));
        // Unlike the interstitial table, rewarded video instance token results have a provider
        // number as well, so provider trackers report them too.
        rewardedVideoEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_SUCCESS, new EventCode(1021, 1021));
        rewardedVideoEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_FAILED, new EventCode(1022, 1022));
        rewardedVideoEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new EventCode(1023, 1023));
        rewardedVideoEvents.put(AdUnitEvent.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventCode(81040, 81040));
        rewardedVideoEvents.put(AdUnitEvent.TROUBLESHOOT_BIDDING_DATA_MISSING, new EventCode(81041, 81041));
        rewardedVideoEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventCode(81050, 81050));
        rewardedVideoEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventCode(81051, 81051));
        rewardedVideoEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventCode(81060, 81060));
        rewardedVideoEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventCode(81061, 81061));
        rewardedVideoEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventCode(81070, 81070));
        rewardedVideoEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventCode(81071, 81071));
        rewardedVideoEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_SHOW_FAILED, new EventCode(81074, 81074));
        rewardedVideoEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCode(81073, 81073));
        rewardedVideoEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_CLOSED, new EventCode(81075, 81075));
        rewardedVideoEvents.put(AdUnitEvent.TROUBLESHOOT_LOAD_FAILED, new EventCode(81001, 81001));
        rewardedVideoEvents.put(AdUnitEvent.TROUBLESHOOT_INTERNAL_ERROR, new EventCode(81072, 81072));
        rewardedVideoEvents.put(AdUnitEvent.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventCode(88001, 88001));
        rewardedVideoEvents.put(AdUnitEvent.TROUBLESHOOTING_WATERFALL_OVERHEAD, new EventCode(81318, 81318));
        rewardedVideoEvents.put(AdUnitEvent.TROUBLESHOOT_NOTIFICATION_ERROR, new EventCode(81317, -1));
        rewardedVideoEvents.put(AdUnitEvent.TROUBLESHOOT_AD_EXPIRED, new EventCode(81323, 81323));

        // The banner table has no SESSION_CAPPED key, so a banner tracker skips that event for
        // both sources.
        bannerEvents = new HashMap<>();
        bannerEvents.put(AdUnitEvent.INIT_STARTED, new EventCode(83312, -1));
        bannerEvents.put(AdUnitEvent.INIT_ENDED, new EventCode(83313, -1));
        bannerEvents.put(AdUnitEvent.PLACEMENT_CAPPED, new EventCode(3400, -1));
        bannerEvents.put(AdUnitEvent.AUCTION_REQUEST, new EventCode(3500, -1));
        bannerEvents.put(AdUnitEvent.AUCTION_SUCCESS, new EventCode(3502, -1));
        bannerEvents.put(AdUnitEvent.AUCTION_FAILED, new EventCode(3501, -1));
        bannerEvents.put(AdUnitEvent.AUCTION_REQUEST_WATERFALL, new EventCode(3510, -1));
        bannerEvents.put(AdUnitEvent.AUCTION_RESULT_WATERFALL, new EventCode(3511, -1));
        bannerEvents.put(AdUnitEvent.INIT_SUCCESS, new EventCode(-1, -1));
        bannerEvents.put(AdUnitEvent.INIT_FAILED, new EventCode(-1, -1));
        bannerEvents.put(AdUnitEvent.AD_OPENED, new EventCode(3119, 3009));
        bannerEvents.put(AdUnitEvent.AD_CLICKED, new EventCode(3112, 3008));
        bannerEvents.put(AdUnitEvent.LOAD_AD, new EventCode(3001, 3002));
        // Reload events mirror the load events with their own numbers, so a reload is counted
        // apart from a first load.
        bannerEvents.put(AdUnitEvent.RELOAD_AD, new EventCode(3011, 3012));
        bannerEvents.put(AdUnitEvent.LOAD_AD_SUCCESS, new EventCode(3110, 3005));
        bannerEvents.put(AdUnitEvent.RELOAD_AD_SUCCESS, new EventCode(3116, 3015));
        bannerEvents.put(AdUnitEvent.LOAD_AD_FAILED_WITH_REASON, new EventCode(3111, 3300));
        bannerEvents.put(AdUnitEvent.RELOAD_AD_FAILED_WITH_REASON, new EventCode(3201, 3301));
        bannerEvents.put(AdUnitEvent.LOAD_AD_NO_FILL, new EventCode(-1, 3306));
        bannerEvents.put(AdUnitEvent.RELOAD_AD_NO_FILL, new EventCode(-1, 3307));
        bannerEvents.put(AdUnitEvent.AD_UNIT_CAPPED, new EventCode(3506, -1));
        bannerEvents.put(AdUnitEvent.COLLECT_TOKEN, new EventCode(3520, -1));
        bannerEvents.put(AdUnitEvent.COLLECT_TOKENS_COMPLETED, new EventCode(3521, -1));
        bannerEvents.put(AdUnitEvent.COLLECT_TOKENS_FAILED, new EventCode(3522, -1));
        bannerEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN, new EventCode(3020, -1));
        bannerEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_SUCCESS, new EventCode(3021, 3021));
        bannerEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_FAILED, new EventCode(3022, 3022));
        bannerEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new EventCode(3023, 3023));
        bannerEvents.put(AdUnitEvent.DESTROY_AD, new EventCode(3100, 3305));
        // Mediation only: a provider banner tracker drops SKIP_RELOAD_AD.
        bannerEvents.put(AdUnitEvent.SKIP_RELOAD_AD, new EventCode(3200, -1));
        bannerEvents.put(AdUnitEvent.AD_LEFT_APPLICATION, new EventCode(3115, 3304));
        bannerEvents.put(AdUnitEvent.AD_PRESENT_SCREEN, new EventCode(3113, 3302));
        bannerEvents.put(AdUnitEvent.AD_DISMISS_SCREEN, new EventCode(3114, 3303));
        bannerEvents.put(AdUnitEvent.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventCode(83040, 83040));
        bannerEvents.put(AdUnitEvent.TROUBLESHOOT_BIDDING_DATA_MISSING, new EventCode(83041, 83041));
        bannerEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventCode(83050, 83050));
        bannerEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventCode(83051, 83051));
        bannerEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventCode(83060, 83060));
        bannerEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventCode(83061, 83061));
        bannerEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventCode(83070, 83070));
        bannerEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventCode(83071, 83071));
        bannerEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_RELOAD_SUCCESS, new EventCode(83074, 83074));
        bannerEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_RELOAD_FAILED, new EventCode(83075, 83075));
        bannerEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCode(83073, 83073));
        bannerEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_OPENED, new EventCode(83076, 83076));
        bannerEvents.put(AdUnitEvent.TROUBLESHOOT_INTERNAL_ERROR, new EventCode(83072, 83072));
        bannerEvents.put(AdUnitEvent.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventCode(88001, 88001));
        bannerEvents.put(AdUnitEvent.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR, new EventCode(88002, 88002));
        bannerEvents.put(AdUnitEvent.TROUBLESHOOT_NOTIFICATION_ERROR, new EventCode(83317, -1));

        // The native ad table follows the banner layout with 4xxx and 84xxx numbers, but has no
        // reload or screen events.
        nativeAdEvents = new HashMap<>();
        nativeAdEvents.put(AdUnitEvent.INIT_STARTED, new EventCode(84312, -1));
        nativeAdEvents.put(AdUnitEvent.INIT_ENDED, new EventCode(84313, -1));
        nativeAdEvents.put(AdUnitEvent.PLACEMENT_CAPPED, new EventCode(4400, -1));
        nativeAdEvents.put(AdUnitEvent.AUCTION_REQUEST, new EventCode(4500, -1));
        nativeAdEvents.put(AdUnitEvent.AUCTION_SUCCESS, new EventCode(4502, -1));
        nativeAdEvents.put(AdUnitEvent.AUCTION_FAILED, new EventCode(4501, -1));
        nativeAdEvents.put(AdUnitEvent.AUCTION_REQUEST_WATERFALL, new EventCode(4510, -1));
        nativeAdEvents.put(AdUnitEvent.AUCTION_RESULT_WATERFALL, new EventCode(4511, -1));
        nativeAdEvents.put(AdUnitEvent.INIT_SUCCESS, new EventCode(-1, -1));
        nativeAdEvents.put(AdUnitEvent.INIT_FAILED, new EventCode(-1, -1));
        nativeAdEvents.put(AdUnitEvent.AD_OPENED, new EventCode(4119, 4009));
        nativeAdEvents.put(AdUnitEvent.AD_CLICKED, new EventCode(4112, 4008));
        nativeAdEvents.put(AdUnitEvent.LOAD_AD, new EventCode(4001, 4002));
        nativeAdEvents.put(AdUnitEvent.LOAD_AD_SUCCESS, new EventCode(4110, 4005));
        nativeAdEvents.put(AdUnitEvent.LOAD_AD_FAILED_WITH_REASON, new EventCode(4111, 4300));
        nativeAdEvents.put(AdUnitEvent.LOAD_AD_NO_FILL, new EventCode(-1, 4306));
        nativeAdEvents.put(AdUnitEvent.AD_UNIT_CAPPED, new EventCode(4506, -1));
        // Here COLLECT_TOKEN has a provider number (4020), whereas in the other tables it is
        // mediation only.
        nativeAdEvents.put(AdUnitEvent.COLLECT_TOKEN, new EventCode(4520, 4020));
        nativeAdEvents.put(AdUnitEvent.COLLECT_TOKENS_COMPLETED, new EventCode(4521, -1));
        nativeAdEvents.put(AdUnitEvent.COLLECT_TOKENS_FAILED, new EventCode(4522, -1));
        nativeAdEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN, new EventCode(4020, -1));
        nativeAdEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_SUCCESS, new EventCode(4021, 4021));
        nativeAdEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_FAILED, new EventCode(4022, 4022));
        nativeAdEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new EventCode(4023, 4023));
        nativeAdEvents.put(AdUnitEvent.DESTROY_AD, new EventCode(4100, 4305));
        nativeAdEvents.put(AdUnitEvent.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventCode(84040, 84040));
        nativeAdEvents.put(AdUnitEvent.TROUBLESHOOT_BIDDING_DATA_MISSING, new EventCode(84041, 84041));
        nativeAdEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventCode(84050, 84050));
        nativeAdEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventCode(84051, 84051));
        nativeAdEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventCode(84060, 84060));
        nativeAdEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventCode(84061, 84061));
        nativeAdEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventCode(84070, 84070));
        nativeAdEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventCode(84071, 84071));
        nativeAdEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCode(84073, 84073));
        nativeAdEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_OPENED, new EventCode(84076, 84076));
        nativeAdEvents.put(AdUnitEvent.TROUBLESHOOT_INTERNAL_ERROR, new EventCode(84072, 84072));
        nativeAdEvents.put(AdUnitEvent.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventCode(88001, 88001));
        nativeAdEvents.put(AdUnitEvent.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR, new EventCode(88002, 88002));
        nativeAdEvents.put(AdUnitEvent.TROUBLESHOOT_NOTIFICATION_ERROR, new EventCode(84317, -1));

        // The six handlers all share this tracker and so report through the same reportEvent,
        // adUnit and source.
        session = new AdUnitSessionHandler(this);
        placement = new AdUnitPlacementHandler(this);
        cap = new AdUnitCapHandler(this);
        load = new AdUnitLoadHandler(this);
        show = new AdUnitShowHandler(this);
        token = new AdUnitTokenHandler(this);
    }

    /**
     * Resolves the event's code from the table for adUnit and the column for source, then merges
     * the data provider's values and parameters into an EventPayload with the given timestamp.
     * Calls with an unmapped event or a -1 code return without touching the data provider or the
     * reporter.
     */
    public final void reportEvent(AdUnitEvent event, HashMap parameters, long timestamp) {
        // Starts as "no code", so an ad unit without a table, or an event missing from the
        // matching table, leaves it at -1 and the call returns below.
        int eventCode = -1;
        try {
            // Get corresponding log tag depending on log event
            if (IronSource.AD_UNIT.INTERSTITIAL.equals(adUnit) && interstitialEvents.containsKey(event)) { // Interstitial
                // Only reached after containsKey, so get returns a mapped EventCode rather than a
                // missing-key null. select then picks the column, e.g. PLACEMENT_CAPPED with
                // MEDIATION gives 2400.
                EventCode code = interstitialEvents.get(event);
                eventCode = code.select(source);
            } else if (IronSource.AD_UNIT.REWARDED_VIDEO.equals(adUnit) && rewardedVideoEvents.containsKey(event)) { // Rewarded video
                EventCode code = rewardedVideoEvents.get(event);
                eventCode = code.select(source);
            } else if (IronSource.AD_UNIT.BANNER.equals(adUnit) && bannerEvents.containsKey(event)) { // Banner
                EventCode code = bannerEvents.get(event);
                eventCode = code.select(source);
            } else if (IronSource.AD_UNIT.NATIVE_AD.equals(adUnit) && nativeAdEvents.containsKey(event)) { // Native ad
                EventCode code = nativeAdEvents.get(event);
                eventCode = code.select(source);
            }
        } catch (Exception e) {
            // A lookup failure is printed and treated the same as an unmapped event, so
            // reportEvent never throws from the code lookup.
            e.printStackTrace();
            eventCode = -1;
        }
        // Do nothing if the log tag is invalid
        if (-1 == eventCode) {
            // Also catches mapped entries whose selected column is -1, such as INIT_SUCCESS, so
            // those entries suppress reporting rather than send a -1 event.
            return;
        }

        // A fresh map per call, so merging never changes the provider's returned map or the
        // caller's parameters.
        final HashMap<String, Object> params = new HashMap<>();

        if (dataProvider != null) {
            // The provider receives the event, so it can return different data for each event
            // type.
            final HashMap<String, Object> data = dataProvider.getData(event);
            // The provider's values go in first so the caller's parameters, added next, override
            // them on equal keys.
            params.putAll(data);
        }

        // A null or empty parameter map adds nothing, leaving just the provider's data, or an
        // empty map when there is no provider.
        if (parameters != null && !parameters.isEmpty()) {
            params.putAll(parameters);
        }

        // The timestamp is passed through unchanged, and the merged map becomes the payload's JSON
        // body alongside the resolved code.
        EventPayload payload = new EventPayload(eventCode, timestamp, new JSONObject(params));
        // Sent to the reporter chosen in the constructor: ProviderEvents for rewarded video and
        // offerwall, MediationEvents otherwise.
        eventReporter.report(payload);
    }
}

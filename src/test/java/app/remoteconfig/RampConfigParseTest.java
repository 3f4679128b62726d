/*
 * Feeds config text straight into ConfigDataFetcher implementations and checks the Config2 each
 * one hands back. RemoteConfigFetcher reads the RAMP format with settings and adUnits, and
 * PlatformConfigFetcher reads the older format that lists adUnits directly. A single unit of an
 * unknown kind, unparsable text, or an old-format file without adUnits all give null. The fetch
 * helper only sees results delivered before fetch returns; the non-null results asserted here show
 * that the callback runs synchronously.
 */
package app.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import fetch.PlatformConfigFetcher;
import kotlin.Unit;
import parsing.MessageFactory;
import prebid.config.Config2;
import prebid.config.ConfigFileMetadata;

/** AdConfig's config step: the fetched RAMP file becomes the mediation Config (RemoteConfigFetcher). */
public class RampConfigParseTest {
    /**
     * A format template: %s becomes the unit kind, so one string covers both the accepted
     * Interstitial case and the rejected Banner case. The sizes hold one pair and one single
     * number, and the refresh rate is 30.
     */
    private static final String UNIT = "{\"alias\":\"interstitial\",\"unit\":\"%s\",\"code\":\"/1/ff/interstitial\","
            + "\"sizes\":[[320,480],[300]],\"refresh\":{\"type\":\"Hybrid\",\"rate\":30},\"bids\":[]}";
    /**
     * UNIT is joined in before formatting, so String.format on RAMP fills the unit's %s. Any other
     * percent sign added here would need to be written as %%.
     */
    private static final String RAMP = "{\"settings\":{\"publisherId\":1024,\"gamAppId\":\"ca-app-pub-1~2\","
            + "\"storeUrl\":\"https://store.example/ff\",\"coppa\":false,\"geo\":true,\"timeout\":800,"
            + "\"prebid\":{\"enabled\":true}},\"adUnits\":[" + UNIT + "]}";

    private Config2 fetch(ConfigDataFetcher fetcher, String data) {
        // A one-element array lets the lambda store the result, because locals captured by a
        // lambda must be effectively final.
        Config2[] out = {null};
        fetcher.fetch(data, config -> {
            out[0] = config;
            return Unit.INSTANCE;
        });
        return out[0];
    }

    /**
     * Builds a new fetcher for every call, so no state carries over between the two fetches in the
     * unknown-kind test.
     */
    private RemoteConfigFetcher remote() {
        return new RemoteConfigFetcher(new MessageFactory(), new ConfigFileMetadata("1024", "footballfan",
                ConfigFileMetadata.BackendType.Ramp, null, null, false, false,
                ConfigFileMetadata.Environment.Production, 2));
    }

    @Test
    public void rampFileBecomesTheInterstitialUnitWithItsPrebidBid() {
        Config2 config = fetch(remote(), String.format(RAMP, "Interstitial"));

        // The Prebid server entry and its host do not appear in RAMP. They come from the fetcher
        // itself, with prebid enabled in the settings.
        assertEquals("Prebid", config.getServerConfigs()[0].getName());
        assertEquals("https://bid-server.example/openrtb2/auction", config.getServerConfigs()[0].getHost());
        prebid.config.AdUnit unit = config.getAdUnits()[0];
        assertEquals("interstitial", unit.getName());
        // The mode given to an Interstitial unit. The old-format case below uses the same value 4.
        assertEquals(4, unit.getMode());
        assertEquals("/1/ff/interstitial", unit.getGadUnitId());
        // Only the two-number size counts; the bid placement is the code's last path segment
        assertEquals(1, unit.getGadSizes().length);
        assertEquals("interstitial", unit.getAdUnitConfigs()[0].getAdUnitId());
        // The single refresh rate of 30 fills both the auto and the manual time.
        assertEquals(Integer.valueOf(30), unit.getRefresh().getAutoTime());
        assertEquals(Integer.valueOf(30), unit.getRefresh().getManualTime());
        assertEquals("ca-app-pub-1~2", config.getApp().getGamAppId());
    }

    @Test
    public void unitOfAnUnknownKindDropsTheWholeConfig() {
        // One unit of an unknown kind makes the whole result null, not a config with that unit
        // left out.
        assertNull(fetch(remote(), String.format(RAMP, "Banner")));
        assertNull(fetch(remote(), "not a config"));
    }

    @Test
    public void oldFormatNeedsAdUnits() {
        // A file with serverConfigs but no adUnits is rejected as a whole.
        assertNull(fetch(new PlatformConfigFetcher(), "{\"serverConfigs\":[]}"));
        Config2 config = fetch(new PlatformConfigFetcher(),
                "{\"adUnits\":[{\"name\":\"interstitial\",\"mode\":4,\"strategy\":0,\"gadUnitId\":\"/1/ff/i\"}]}");
        assertTrue(config.getAdUnits().length == 1 && config.getAdUnits()[0].getMode() == 4);
    }
}

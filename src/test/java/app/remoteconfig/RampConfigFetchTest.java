/*
 * Runs the config fetch path against a local config server. A ConfigLoader gets its URL from a
 * supplier, and a RetryingConfigFetcher and a ConfigRepository wrap it. Each test blocks on a
 * latch until the callback has written the shared fields data and retryable, then checks them. The
 * three cases are these. A busy host is retried until it answers, and the answer is written to
 * PWConfig.json. A config the server lacks is reported as final, and any stored copy is removed. A
 * URL that cannot be parsed fails before any request is sent.
 */
package app.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.StubRampConfigServer;

/** The RAMP config: fetched from the stand-in config host, retried while it is busy, stored in PWConfig.json. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RampConfigFetchTest {
    /**
     * The exact body the server serves. It is compared with both the callback value and the stored
     * file, so any change here changes all three sides at once.
     */
    private static final String CONFIG =
            "{\"settings\":{\"publisherId\":1024,\"gamAppId\":\"ca-app-pub-1~2\",\"storeUrl\":\"https://store.example/ff\"},"
                    + "\"adUnits\":[{\"alias\":\"feed\",\"code\":\"/1/feed/banner\"},{\"alias\":\"shop\",\"code\":\"/1/shop/native\"}]}";

    private StubRampConfigServer server;
    private Context context;
    /**
     * Written on the callback's thread. The latch's countDown and await order that write before
     * the test thread's reads.
     */
    private String data;
    private boolean retryable;
    /** The fetchers hold themselves weakly while a request is out: kept here for the test's length. */
    private ConfigFetcher held;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, so requestCount starts from zero in every case.
        server = new StubRampConfigServer();
        // Publishes CONFIG under publisher 1024, app footballfan, version 3. The missing-config
        // test asks for version 99, which is never published.
        server.publish("1024", "footballfan", "3", CONFIG);
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Closes the server so its port and threads are released before the next test starts its
        // own.
        server.close();
    }

    /**
     * Sets held before the request goes out, blocks until the callback fires, and leaves its two
     * values in data and retryable for the assertions.
     */
    private void load(ConfigFetcher fetcher) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        held = fetcher;
        fetcher.load((config, retry) -> {
            data = config;
            retryable = retry;
            done.countDown();
            // The callback is a Kotlin function type returning Unit, so the Java lambda has to
            // return the Unit instance explicitly.
            return kotlin.Unit.INSTANCE;
        });
        // await returns false after 10 s, so a callback that never fires fails the test here
        // rather than hanging it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    private ConfigLoader loader(String path) {
        // The URL is built only when the loader calls the supplier. A malformed address therefore
        // surfaces inside the load, not while the loader is constructed.
        return new ConfigLoader(() -> new URL(server.url(path)));
    }

    @Test
    public void busyHostIsRetriedAndTheConfigIsStored() throws Exception {
        // The first two requests are answered as busy. The third is served, so a successful run
        // counts 2 rejected requests plus 1 served request, which is the 3 asserted below.
        server.busyFor(2);
        ConfigLoader loader = loader(StubRampConfigServer.path("1024", "footballfan", "3"));
        // The same loader is given both to the retrying fetcher and to the repository.
        load(new ConfigRepository(context, new RetryingConfigFetcher(loader), loader));

        assertEquals(CONFIG, data);
        assertEquals(3, server.requestCount());
        File stored = new File(context.getFilesDir(), "PWConfig.json");
        // The file is read back as UTF-8 and must equal CONFIG byte for byte.
        assertEquals(CONFIG, new String(Files.readAllBytes(stored.toPath()), "UTF-8"));
    }

    @Test
    public void missingConfigIsFinalAndClearsTheStoredFile() throws Exception {
        // Seeds an old stored file so the test can see the failed fetch delete it.
        new FileConfigStore(context).save("{\"old\":true}");
        ConfigLoader loader = loader(StubRampConfigServer.path("1024", "footballfan", "99"));
        load(new ConfigRepository(context, new RetryingConfigFetcher(loader), loader));

        assertNull(data);
        assertFalse(retryable);
        // Exactly one request, so the not-found answer is not retried, which agrees with retryable
        // being false.
        assertEquals(1, server.requestCount());
        assertFalse(new File(context.getFilesDir(), "PWConfig.json").exists());
    }

    @Test
    public void badUrlSendsNoRequest() throws Exception {
        // The loader is used directly, without the retrying wrapper. "no-scheme" has no protocol,
        // so new URL throws MalformedURLException and no request ever reaches the server.
        load(new ConfigLoader(() -> new URL("no-scheme")));
        assertNull(data);
        assertFalse(retryable);
        assertEquals(0, server.requestCount());
    }
}

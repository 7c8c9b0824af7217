/*
 * Robolectric tests of the app's online config fetch against a local HTTPS server. A PKCS12 key
 * store from the test resources gives the server its certificate. Each test sets the body the
 * server returns, calls MainBaseApplication.loadOnlineConfig and waits on its private isLoading
 * flag, then checks the stored preference, the config parsed into SingletonHelper and the
 * activities started. setUp waits for any fetch still in flight and drains started activities, and
 * clearBody makes later fetches fail, so one test's results don't reach the next.
 */
package anime.face.changer.cartoon.transformation;

import android.content.Intent;
import android.os.Looper;

import anime.face.changer.cartoon.transformation.activities.MainActivity;
import anime.face.changer.cartoon.transformation.activities.SplashActivity;
import anime.face.changer.cartoon.transformation.activities.WarningActivity;
import anime.face.changer.cartoon.transformation.helpers.PreferenceHelper;
import anime.face.changer.cartoon.transformation.helpers.SingletonHelper;
import anime.face.changer.cartoon.transformation.utils.Constants;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.Duration;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The fetch of BuildConfig.CONFIG_ONLINE_URL, unchanged: the JVM's hosts file points its host at
 * this machine, where an HTTPS stand-in with a test certificate answers on port 443.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ConfigFetchTest {
    /**
     * Package name the ban and unofficial entries list, so the config targets this app.
     */
    private static final String PACKAGE = BuildConfig.APPLICATION_ID;
    /**
     * One server for the whole class, started once and stopped after the last test.
     */
    private static HttpsServer server;
    /**
     * The body the stand-in serves; null answers 500.
     */
    private static volatile String body;

    @BeforeClass
    public static void startServer() throws Exception {
        // The same password opens the key store and its key.
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(new FileInputStream("src/test/resources/test-server.p12"), password);
        // Named provider, so these come from the JDK's SunJSSE whatever other providers are
        // installed.
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keyManagers.init(keyStore, password);
        SSLContext sslContext = SSLContext.getInstance("TLS", "SunJSSE");
        // Server side only: null trust managers and random source take the defaults, and no client
        // certificate is asked for.
        sslContext.init(keyManagers.getKeyManagers(), null, null);
        // Default HTTPS port, so the config URL reaches it with no port given; backlog 0 takes the
        // system default.
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        // Only this path answers; any other path gets the server's 404.
        server.createContext("/app/online.json", exchange -> {
            // Read once, so status and body come from the same value even if body changes
            // meanwhile.
            String answer = body;
            byte[] bytes = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
            // Length -1 sends no body: null gives 500 with none, and an empty string 200 with
            // none.
            exchange.sendResponseHeaders(answer == null ? 500 : 200, bytes.length == 0 ? -1 : bytes.length);
            // Closing the body stream ends the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    /**
     * The next test's start fetch then fails instead of bringing this test's config.
     */
    @After
    public void clearBody() {
        body = null;
    }

    @AfterClass
    public static void stopServer() {
        // Stops at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingleton();
        // A fetch started before this test finishes here, so its callback cannot land in the test.
        awaitFetch();
        // Empty loop: each call takes one started activity off the queue until none is left.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // Drops what an earlier fetch started.
        }
    }

    /**
     * Waits until the fetch in flight (the one the start made, or the test's) has called back.
     */
    private static void awaitFetch() throws Exception {
        // isLoading is private, so it is read by reflection from the application instance.
        Field loading = MainBaseApplication.class.getDeclaredField("isLoading");
        loading.setAccessible(true);
        // Done once no fetch is loading.
        TestSupport.waitFor(() -> {
            try {
                return !loading.getBoolean(MainBaseApplication.getInstance());
            } catch (IllegalAccessException e) {
                // Unchecked, so the lambda can throw it.
                throw new RuntimeException(e);
            }
        });
    }

    private static void fetch(String json) throws Exception {
        // Set before the fetch starts, so the server answers with it.
        body = json;
        MainBaseApplication.getInstance().loadOnlineConfig();
        awaitFetch();
    }

    /**
     * Raw JSON last saved, or null when none is.
     */
    private static String stored() {
        return PreferenceHelper.getString(RuntimeEnvironment.getApplication(), Constants.TBA_ONLINE_SAVED, null);
    }

    @Test
    public void fetchStoresAndParsesTheConfig() throws Exception {
        // An underscore in the name and a size given as a string test the parsing.
        String json = "{\"resSticker\":[{\"id\":\"s1\",\"name\":\"Cute_Cats\",\"link\":\"http://packs/\",\"size\":\"3\"}]}";
        fetch(json);
        assertEquals(json, stored());
        // The display name turns the underscore into a space.
        assertEquals("Cute Cats", SingletonHelper.getInstance().getOnlineConfig().getResStickerObjects().get(0).getDisplayName());
        assertTrue(SingletonHelper.getInstance().getOnlineConfig().isLoadOnlineConfigSuccessful());
        // A plain config starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A later start parses the stored copy.
        TestSupport.resetSingleton();
        // Size "3" reads back as the int 3.
        assertEquals(3, SingletonHelper.getInstance().getOnlineConfig().getResStickerObjects().get(0).getSize());
    }

    @Test
    public void failedFetchKeepsTheStoredCopy() throws Exception {
        TestSupport.storeConfig("{\"resFrame\":[{\"name\":\"Gold\"}]}");
        // A null body makes the server answer 500.
        fetch(null);
        assertEquals("{\"resFrame\":[{\"name\":\"Gold\"}]}", stored());
        // The parsed config still comes from the earlier stored JSON.
        assertEquals("Gold", SingletonHelper.getInstance().getOnlineConfig().getResFrameObjects().get(0).getName());
    }

    @Test
    public void bannedConfigOpensWarningThatBackClosesIntoMain() throws Exception {
        // A started SplashActivity, as at app launch.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // adByBanned lists this package.
        fetch("{\"adByBanned\":[\"" + PACKAGE + "\"]}");
        Intent warningIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WarningActivity.class.getName(), warningIntent.getComponent().getClassName());
        // The default is true, so false proves the extra was sent as false.
        assertFalse(warningIntent.getBooleanExtra("isDead", true));

        // Splash pauses as the warning comes to the front.
        splash.pause();
        ActivityController<WarningActivity> warning = Robolectric.buildActivity(WarningActivity.class, warningIntent).setup();
        // Advances the main looper by 2100 ms, so delayed work the two activities posted runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(splash.get().isFinishing());
        // Splash finishes without starting anything itself.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        // Back on a warning that is not dead finishes it and opens MainActivity.
        warning.get().onBackPressed();
        assertTrue(warning.get().isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(warning.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unofficialConfigOpensWarningAndDeadWarningIgnoresBack() throws Exception {
        // unofficial "1" on this package's idAds entry.
        fetch("{\"idAds\":[{\"packageName\":\"" + PACKAGE + "\",\"unofficial\":\"1\"}]}");
        Intent warningIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WarningActivity.class.getName(), warningIntent.getComponent().getClassName());

        // The same intent with isDead forced true.
        WarningActivity dead = Robolectric.buildActivity(WarningActivity.class,
                new Intent(warningIntent).putExtra("isDead", true)).setup().get();
        dead.onBackPressed();
        // A dead warning stays open on back.
        assertFalse(dead.isFinishing());

        // Called with null for its View argument.
        dead.openDevPage(null);
        // Checks the exact URI of the intent it starts.
        assertEquals("market://search?q=pub:SAMPLE_STUDIO", shadowOf(dead).getNextStartedActivity().getData().toString());
    }
}

/*
 * Robolectric tests of SplashActivity against a local AdServer. When online, it stores the banner,
 * interstitial and privacy values in AdPrefs and opens MainActivity after two seconds. A refused
 * or incomplete answer leaves stored values as they were, and offline it shows a dialog whose OK
 * finishes the splash. Each launch points adUrl at a fresh server, and the @After hook stops the
 * last one.
 */
package pink.diamond.keyboardtheme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import java.time.Duration;
import java.util.Properties;

import adserver.AdServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import pink.diamond.keyboardtheme.ads.AdPrefs;
import pink.diamond.keyboardtheme.ads.NetworkChecker;
import pink.diamond.keyboardtheme.prefs.StorageUtil;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Prefix for the server's property keys; the server answers only keys that start with the
     * pname the splash posts.
     */
    private static final String PNAME = "pink.diamond.keyboardtheme";

    private final Context context = RuntimeEnvironment.getApplication();
    private final AdPrefs adPrefs = new AdPrefs(context);
    private AdServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private SplashActivity launch(Properties settings) throws Exception {
        server = new AdServer(settings);
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Launches through the package's launcher intent, so the manifest must name SplashActivity
        // as the launcher.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher);
        // Set on the built activity before setup runs onCreate, so the splash's request targets
        // this test server.
        splash.get().adUrl = server.url();
        return splash.setup().get();
    }

    /**
     * Polls for up to ten seconds, idling the main looper every 20 ms, until something is logged
     * under tag "TAG". That log is taken as the sign the answer was handled, and its absence fails
     * the test.
     */
    private void awaitAnswer() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (ShadowLog.getLogsForTag("TAG").isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(ShadowLog.getLogsForTag("TAG").isEmpty());
    }

    private void assertMainOpensAfterTwoSeconds(SplashActivity splash) {
        // Advances the main looper's clock by two seconds so the splash's delayed step runs; that
        // step must start MainActivity and finish the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * Pairs consecutive arguments as key and value; an odd count throws on the missing value.
     */
    private static Properties settings(String... keysAndValues) {
        Properties settings = new Properties();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            settings.setProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return settings;
    }

    @Test
    public void onlineStoresAdSettingsThenOpensMain() throws Exception {
        SplashActivity splash = launch(settings(PNAME + ".banner_ad", "banner-1",
                PNAME + ".interstitial_ad", "interstitial-1", PNAME + ".privacy_link", "https://privacy.example/p"));
        awaitAnswer();

        assertEquals("banner-1", adPrefs.getBannerAd());
        assertEquals("interstitial-1", adPrefs.getInterstitialAd());
        assertEquals("https://privacy.example/p", adPrefs.getPrivacyLink());
        assertMainOpensAfterTwoSeconds(splash);
    }

    @Test
    public void refusedOrIncompleteAnswerKeepsStoredValues() throws Exception {
        adPrefs.setBannerAd("old-banner");
        adPrefs.setPrivacyLink("old-link");
        // The first answer has keys for another package only, so the server replies Success false;
        // the second lacks privacy_link. Neither may overwrite old-banner, even though the second
        // carries banner-2.
        Properties[] answers = {
                settings("other.package.banner_ad", "banner-2"),
                settings(PNAME + ".banner_ad", "banner-2", PNAME + ".interstitial_ad", "interstitial-2")};
        for (Properties answer : answers) {
            // Cleared so that awaitAnswer waits for this launch's log, not the previous one.
            ShadowLog.clear();
            SplashActivity splash = launch(answer);
            awaitAnswer();

            assertEquals("old-banner", adPrefs.getBannerAd());
            assertEquals("old-link", adPrefs.getPrivacyLink());
            assertMainOpensAfterTwoSeconds(splash);
            // Stopped inside the loop because launch replaces the field, and @After would stop
            // only the last server.
            server.stop();
        }
    }

    @Test
    public void offlineShowsDialogWhoseOkExits() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = launch(settings());

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The looper is idled after the click so the click handler runs before the finishing
        // check.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void networkAndStorageRules() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkChecker checker = new NetworkChecker(context);
        // Each row is network type, state and expected result: Wi-Fi or mobile counts when
        // connected or connecting, Ethernet never counts, and a disconnected Wi-Fi does not count.
        Object[][] cases = {
                {ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED, true},
                {ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTING, true},
                {ConnectivityManager.TYPE_ETHERNET, NetworkInfo.State.CONNECTED, false},
                {ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED, false}};
        for (Object[] c : cases) {
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, (Integer) c[0], 0,
                    true, (NetworkInfo.State) c[1]));
            assertEquals(c[2], checker.isNetworkAvailable());
        }
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(checker.isNetworkAvailable());

        // Only fully mounted storage counts; read-only mounting is treated as not mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(StorageUtil.isExternalStorageMounted());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        assertFalse(StorageUtil.isExternalStorageMounted());
    }
}

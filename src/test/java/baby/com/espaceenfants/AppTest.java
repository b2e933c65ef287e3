/*
 * Drives the app under Robolectric, from the splash filling Data and starting the list after 1.5
 * s, through the thumbnails, to taps that start video intents and show an interstitial. Thumbnail
 * tests start a local HTTP server and point Data.imageServer at it. The server counts requests per
 * raw path, so a test can prove that a cached thumbnail is not fetched twice. Loading runs on real
 * threads, so tests poll with short sleeps while idling the main looper, which lets the adapter's
 * runOnUiThread callbacks run.
 */
package baby.com.espaceenfants;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Stays null unless serveThumbnails ran, which is why stopServer checks it.
     */
    HttpServer server;
    /**
     * Written by the server's handler threads while the test thread reads it.
     */
    Map<String, Integer> requests = new ConcurrentHashMap<>();

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    @Test
    public void splashFillsTheCatalogueAndOpensTheListAfterOneAndAHalfSeconds() {
        ActivityController<Logo> logo = Robolectric.buildActivity(Logo.class).create().start().resume();
        assertEquals(512, Data.count);
        assertEquals("AZ13lX300Kg", Data.youtubeLink[0]);
        assertEquals("monde des enfants 512", Data.youtubeName[511]);
        assertEquals("-F4%20(512).jpg", Data.youtubeImage[511]);

        // Idling 1499 ms and then 1 ms more pins the start of the list to exactly 1500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1499));
        assertNull(shadowOf(logo.get()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(logo.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        logo.pause();
        assertTrue(logo.get().isFinishing());
    }

    @Test
    public void leavingTheSplashBeforeItsTimeOpensNothing() {
        ActivityController<Logo> logo = Robolectric.buildActivity(Logo.class).create().start().resume();
        // Pausing before the delay runs out must cancel the pending start.
        logo.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(shadowOf(logo.get()).getNextStartedActivity());
    }

    @Test
    public void listShowsTheCatalogueNamesInOrder() throws Exception {
        ListView list = list(Launcher.start());
        assertEquals(512, list.getCount());
        // Only the rows laid out on screen are checked, not all 512.
        assertTrue(list.getChildCount() > 1);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals("monde des enfants " + (i + 1), ((TextView) list.getChildAt(i).findViewById(R.id.text)).getText().toString());
        }
    }

    @Test
    public void thumbnailLandsInItsRowAndIsNotDownloadedAgain() throws Exception {
        // Only the first row's image is served; every other path gets a 404.
        serveThumbnails("/-F4%20(1).jpg");
        ListView list = list(Launcher.start());
        awaitThumbnail(list, 0);

        // A pause and resume redraws the list; the count of 1 shows that the redraw is served from
        // the memory cache.
        Launcher.front.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(thumbnail(list, 0));
        // Gives a second download, if one were started, time to reach the server before the count
        // is read.
        Thread.sleep(200);
        assertEquals(1, (int) requests.get("/-F4%20(1).jpg"));
    }

    @Test
    public void missingThumbnailLeavesItsRowEmptyWhileTheOthersLoad() throws Exception {
        // Rows 0 and 2 are served, so row 1's request gets a 404 and its download yields null.
        serveThumbnails("/-F4%20(1).jpg", "/-F4%20(3).jpg");
        ListView list = list(Launcher.start());
        awaitThumbnail(list, 0);
        awaitThumbnail(list, 2);
        // Waiting until row 1's request reaches the server, then sleeping and idling, lets its
        // failed download post its callback and run before the row is checked.
        await(() -> requests.containsKey("/-F4%20(2).jpg"));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(thumbnail(list, 1));
    }

    @Test
    public void tappingARowPlaysItsVideoFullScreen() throws Exception {
        Activity main = Launcher.start();
        ListView list = list(main);
        // Two rows show that each click listener keeps its own position.
        for (int row : new int[] {1, 3}) {
            list.getChildAt(row).performClick();
            // Reading the next started activity consumes it, so each pass sees only its own
            // intent.
            Intent play = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, play.getAction());
            assertEquals("https://www.youtube.com/watch?v=" + Data.youtubeLink[row], play.getDataString());
            assertTrue(play.getBooleanExtra("fullscreen", false));
            assertTrue(play.getBooleanExtra("finishOnEnd", false));
        }
    }

    @Test
    public void tapShowsAnInterstitialOnTheSplashContext() throws Exception {
        // The field is static and is reset first; staying null after the start shows that the ad
        // is created only by a tap.
        AdMob.mInterstitialAd = null;
        ListView list = list(Launcher.start());
        assertNull(AdMob.mInterstitialAd);
        assertEquals(50, AdMob.mainCounter);
        assertSame(Launcher.splash.get(), ActivityNavigation.context);

        list.getChildAt(0).performClick();
        assertNotNull(AdMob.mInterstitialAd);
        assertTrue(AdMob.showAdmobdone);
        assertTrue(AdMob.mInterstitialAd.isLoaded());
    }

    ListView list(Activity main) {
        return main.findViewById(R.id.list);
    }

    Bitmap thumbnail(ListView list, int row) {
        Drawable drawable = ((ImageView) list.getChildAt(row).findViewById(R.id.image)).getDrawable();
        // Gives null when the row has no drawable, which is what setImageBitmap(null) leaves.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    void awaitThumbnail(ListView list, int row) throws Exception {
        await(() -> thumbnail(list, row) != null);
        assertNotNull(thumbnail(list, row));
    }

    void await(BooleanSupplier done) throws Exception {
        // Polls for up to 250 rounds of 20 ms, about 5 s, and ends quietly on timeout, so callers
        // assert afterwards.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // The test's own thumbnails' server, on an ephemeral port of this machine: serves the given paths, 404 for the others.
    void serveThumbnails(String... paths) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The body for every served path is a 4×3 PNG.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system choose a free port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The raw path keeps %20 encoded, so it matches the keys that tests look up.
            String path = exchange.getRequestURI().getRawPath();
            requests.merge(path, 1, Integer::sum);
            boolean served = Arrays.asList(paths).contains(path);
            // A length of -1 sends no body with the 404.
            exchange.sendResponseHeaders(served ? 200 : 404, served ? png.size() : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (served) png.writeTo(out);
            }
        });
        server.start();
        Data.imageServer = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

}

/*
 * Checks two helpers under Robolectric. getWord returns successive comma-separated words across
 * calls through the static position counter. isInternetAvailable follows the ConnectivityManager's
 * active network, which is set through Robolectric's shadow.
 */
package baby.com.espaceenfants;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class functionsTest {

    @Test
    public void getWordReadsTheCommaSeparatedWordsOneAfterAnother() {
        // The counter is static and carries between calls and tests, so it is reset before each
        // run of reads.
        functions.counter = 0;
        assertEquals("AZ13lX300Kg", functions.getWord("AZ13lX300Kg,monde des enfants 1,"));
        assertEquals("monde des enfants 1", functions.getWord("AZ13lX300Kg,monde des enfants 1,"));
        functions.counter = 0;
        // The last word needs no trailing comma: "a,b" gives "a" and then "b".
        assertEquals("a", functions.getWord("a,b"));
        assertEquals("b", functions.getWord("a,b"));
    }

    @Test
    public void isInternetAvailableFollowsTheActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connec = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active Wi-Fi network that is connected must count as online.
        shadowOf(connec).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(functions.isInternetAvailable(context));

        shadowOf(connec).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(functions.isInternetAvailable(context));
        // With no active network at all, the result must be false rather than a failure.
        shadowOf(connec).setActiveNetworkInfo(null);
        assertFalse(functions.isInternetAvailable(context));
    }

}

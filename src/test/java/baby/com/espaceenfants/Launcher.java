package baby.com.espaceenfants;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The start: Robolectric plays the phone. Run by the README's start command, not by `mvn test`.
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static ActivityController<? extends Activity> splash;
    public static ActivityController<? extends Activity> front;

    // Does the host's part: opens the manifest's MAIN/LAUNCHER activity, lets its 1.5 s run out,
    // then brings forward the activity that it started, pausing and stopping the splash.
    public static Activity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setup() runs create, start, resume and makes the splash visible.
        splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // Matches the 1500 ms splash delay that AppTest pins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        front = open(shadowOf(app).getNextStartedActivity());
        // Same order as Android: the old activity pauses before the new one resumes, and stops
        // after it is set up.
        splash.pause();
        front.setup();
        splash.stop();
        return front.get();
    }

    static ActivityController<? extends Activity> open(Intent intent) throws Exception {
        // asSubclass throws ClassCastException if the component is not an Activity.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    @Test
    public void start_app() throws Exception {
        Activity activity = start();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        ListView list = activity.findViewById(R.id.list);
        // Only the visible child rows exist, so their positions are offset by the first visible
        // position.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.text);
            System.out.println("  row " + (list.getFirstVisiblePosition() + i) + ": " + text.getText());
        }
        System.out.println("  (" + list.getCount() + " videos in the list)");
    }

}

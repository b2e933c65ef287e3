/*
 * Shows a full-screen list of videos and launches the YouTube player for a chosen entry, feeding
 * points to AdMob on resume and around each launch.
 */
package baby.com.espaceenfants;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.google.android.youtube.player.YouTubeIntents;

public class MainActivity extends Activity{

    ListView list;
    LazyImageLoadAdapter adapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list and adapter are rebuilt on every resume, and the ad counter restarts at zero.
        list=findViewById(R.id.list);
        adapter=new LazyImageLoadAdapter(this);
        list.setAdapter(adapter);
        AdMob.mainCounter = 0;
        if (AdMob.firstTime) {
            AdMob.firstTime = false;
            AdMob.AdmobSystem(50);
        }
    }


    /**
     * Example: after a resume mainCounter is 0; the first call adds 150, crosses 100 and resets to
     * 0, and the call after launching does the same.
     */
    public void onItemClick(int position)
    {
        AdMob.AdmobSystem(150);
        startActivity(YouTubeIntents.createPlayVideoIntentWithOptions(this, Data.youtubeLink[position], true, true));
        AdMob.AdmobSystem(150);
    }

}

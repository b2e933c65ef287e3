/*
 * Holds app-wide static state shared across screens.
 */
package baby.com.espaceenfants;

import android.content.Context;

public class Data {

    public static boolean fla = false;
    /**
     * Three parallel arrays of 512 slots each; one index addresses a single video's link, image
     * and name.
     */
    public static String[] youtubeLink = new String[512];
    public static String[] youtubeImage = new String[512];
    public static String[] youtubeName = new String[512];
    public static int count = 0;
    public static Context context;
    public static String imageServer = "http://localhost:8080/";

}

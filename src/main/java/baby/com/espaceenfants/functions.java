/*
 * Offers a comma tokenizer over a shared cursor and a network connectivity check.
 */
package baby.com.espaceenfants;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class functions{

    public static int counter = 0;
    /**
     * Returns the characters from counter up to the next comma and consumes that comma. Because
     * counter persists between calls, reset it to 0 before starting on a new text. Example: "a,bc"
     * yields "a", then "bc", then "".
     */
    public static String getWord(String text){
        String res = "";
        boolean flag = true;
        while(flag && counter < text.length()){
            String letter = String.valueOf(text.charAt(counter));
            counter++;
            if(letter.equals(",")){
                flag = false;
            }else{
                res += letter;
            }

        }
        return res;
    }

    public static boolean isInternetAvailable(Context context){
        boolean connected = false;
        try {
            ConnectivityManager connec = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connec.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                connected = true;
            }
        } catch (Exception e) {
            connected = false;
        }
        return connected;
    }

}

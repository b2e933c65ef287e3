/*
 * Opens MainActivity through a shared static Context, which must be assigned before
 * GoToMainActivity is called.
 */
package baby.com.espaceenfants;

import android.content.Context;
import android.content.Intent;

public class ActivityNavigation {

    public static Context context;


    public static void GoToMainActivity() {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

}

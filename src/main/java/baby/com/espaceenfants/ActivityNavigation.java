package baby.com.espaceenfants;

import android.content.Context;
import android.content.Intent;

public class ActivityNavigation {

    public static Context SpecialCase;


    public static void GoToMainActivity() {
        Intent intent = new Intent(SpecialCase, MainActivity.class);
        SpecialCase.startActivity(intent);
    }

}

package j2;

import android.app.Application;
import android.content.Context;

/**
 * The application base: keeps the application context for code that is handed none.
 */
public class BaseApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}

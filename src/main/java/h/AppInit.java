package h;

/**
 * App start work that runs once the application context is kept.
 */
public final class AppInit {
    private AppInit() {
    }

    public static void init() {
    }
}

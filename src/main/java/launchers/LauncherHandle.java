package launchers;

/** A launcher that icons can be applied to: its name and its store packages. */
public final class LauncherHandle {
    public final String name;
    public final String[] packageNames;

    public LauncherHandle(String name, String... packageNames) {
        this.name = name;
        this.packageNames = packageNames;
    }
}

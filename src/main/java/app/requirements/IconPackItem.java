package app.requirements;

/** An icon pack: its name and its package. */
public final class IconPackItem {
    public final String name;
    public final String packageName;

    public IconPackItem(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }
}

package models;

/** An app the user must install for the presets: its name and store package. */
public final class RequiredApp {
    public final String name;
    public final String packageName;

    public RequiredApp(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }
}

package models;

/**
 * One component of the components page: a preset file of the app's assets. Its type is its
 * section, and names the app the preset is for.
 */
public final class ComponentItem {
    /** In section order; the ordinal is the section. The first needs no other app. */
    public enum Type {
        APP, WALLPAPER, WIDGET, LOCKSCREEN;

        /** The assets folder of the type's presets. */
        public String folder() {
            return "components/" + name().toLowerCase(java.util.Locale.ROOT);
        }
    }

    public final String name;
    public final Type type;

    public ComponentItem(String name, Type type) {
        this.name = name;
        this.type = type;
    }
}

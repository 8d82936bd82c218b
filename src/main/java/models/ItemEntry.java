package models;

/** One icon of an icon pack: its shown name and its drawable. */
public final class ItemEntry {
    public final String name;
    public final int resId;

    public ItemEntry(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }
}

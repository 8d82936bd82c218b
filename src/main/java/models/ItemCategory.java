package models;

import java.util.ArrayList;

/** A category of an icon pack's drawable.xml: its title and the icons under it. */
public final class ItemCategory {
    public final String title;
    public final ArrayList<ItemEntry> items;

    /** Bit 2 of defaults (the parser passes 6) starts the category with an empty list. */
    public ItemCategory(int defaults, String title, ArrayList<ItemEntry> items) {
        this.title = title;
        this.items = (defaults & 2) != 0 || items == null ? new ArrayList<>() : items;
    }
}

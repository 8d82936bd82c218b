package model;

import android.graphics.drawable.Drawable;

/** An app of the icon request list: its label, package, launcher component and icon. */
public final class ItemModel {
    public final String name;
    public final String packageName;
    /** "package/activity" */
    public final String componentInfo;
    public Drawable icon;

    public ItemModel(String name, String packageName, String componentInfo, Drawable icon) {
        this.name = name;
        this.packageName = packageName;
        this.componentInfo = componentInfo;
        this.icon = icon;
    }
}

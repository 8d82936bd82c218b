package app.billing;

/** One app language: its tag ("de") and its name in that language ("Deutsch"). */
public final class LocaleItem {
    public final String tag;
    public final String displayName;

    public LocaleItem(String tag, String displayName) {
        this.tag = tag;
        this.displayName = displayName;
    }
}

// Stand-in for the fixed library object (unidentified; a Firebase component instance) that the
// no-argument MultiDispatchListener hands out as its target.
package defaults;

public final class DefaultValue {
    public static final DefaultValue INSTANCE = new DefaultValue();

    private DefaultValue() {
    }
}

/*
 * Holds a version number, a byte array and an enabled flag, stored as given without copying the
 * array.
 */
package app.startup;

public final class TaggedBytes {
    public final int version;
    public final byte[] bytes;
    public final boolean enabled;

    public TaggedBytes(int version, byte[] bytes, boolean enabled) {
        this.version = version;
        this.bytes = bytes;
        this.enabled = enabled;
    }
}

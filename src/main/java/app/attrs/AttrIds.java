/*
 * Exposes a static int array holding exactly one value.
 */
package app.attrs;

public abstract class AttrIds {
	public static final int[] ATTRS = new int[]{
			0x7f04047b
	};
}

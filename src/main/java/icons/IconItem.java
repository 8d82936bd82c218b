package icons;

/** An icon of the app's icon grid: a tap hands it, with its drawable, to the grid's click callback. */
public final class IconItem {
}

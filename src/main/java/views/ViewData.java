package views;

/**
 * Data a view carries in its tag (AppUtilKt.setViewData); no caller reads any member yet.
 */
public class ViewData {
}

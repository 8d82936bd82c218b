/*
 * Bottom navigation bar that adds no behaviour; each constructor just forwards to the superclass.
 */
package dev.ralvirex.frames.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/** The viewer's bottom bar. */
public class FramesBottomNavigationView extends BottomNavigationView {
    public FramesBottomNavigationView(Context context) {
        super(context);
    }

    /**
     * Layout inflation needs this constructor to create the view from XML.
     */
    public FramesBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

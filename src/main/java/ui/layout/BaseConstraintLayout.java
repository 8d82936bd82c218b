/*
 * Abstract ConstraintLayout that also implements LayoutHost. Its no-argument constructor passes a
 * null Context and null attributes to the superclass.
 */
package ui.layout;

import viewcompat.LayoutHost;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends ConstraintLayout implements LayoutHost {
    public static final int FLAG_NONE = 0;

    protected BaseConstraintLayout() {
        super((Context) null, (AttributeSet) null);
    }
}

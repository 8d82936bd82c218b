/*
 * A stepper row with minus and plus text buttons, a title and a percentage value, inflated from a
 * layout and bound through a CompatWrapper. The title comes from the first attribute of the
 * ResizeView styleable. Plus and minus clicks go to ResizeStepListener instances built with this
 * view and step codes 0 and 1. setResizeValue stores the number and writes it, followed by a
 * percent sign, into the wrapper's delegate TextView. onIncrement and onDecrement hold callbacks
 * supplied by the caller that take an Integer.
 */
package com.app.dashboard.glassify.views;

import app.startup.CompatWrapper;
import app.ui.ResizeStepListener;

import com.app.dashboard.glassify.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ResizeView extends LinearLayout {
    /**
     * Wraps all four child views; setResizeValue casts its delegate to TextView.
     */
    public final CompatWrapper binding;
    public static final int DEFAULT_SIZE = 0;
    public int resizeValue;
    /**
     * Both step callbacks stay null until a caller sets them.
     */
    public Function1<Integer, Unit> onIncrement;
    public Function1<Integer, Unit> onDecrement;

    public final Function1<Integer, Unit> getOnDecrement() {
        return this.onDecrement;
    }

    public final void setOnDecrement(Function1<Integer, Unit> onDecrement) {
        this.onDecrement = onDecrement;
    }

    public final Function1<Integer, Unit> getOnIncrement() {
        return this.onIncrement;
    }

    public final void setOnIncrement(Function1<Integer, Unit> onIncrement) {
        this.onIncrement = onIncrement;
    }

    public ResizeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        View rootView = LayoutInflater.from(context).inflate(2131558582, this, false);
        addView(rootView);

        // Tracks the ID being looked up, so the exception at the end names the first missing
        // child; the lookups run in order: minus, plus, title, value.
        int id = 2131361908;
        TextView minusIcon = (TextView) ViewBindings.findChildViewById(rootView, id);

        if (minusIcon != null) {
            id = 2131361911;
            TextView plusIcon = (TextView) ViewBindings.findChildViewById(rootView, id);

            if (plusIcon != null) {
                id = 2131362450;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);

                if (tvTitle != null) {
                    id = 2131362453;
                    TextView tvValue = (TextView) ViewBindings.findChildViewById(rootView, id);

                    if (tvValue != null) {
                        LinearLayout layout = (LinearLayout) rootView;
                        binding = new CompatWrapper(minusIcon, plusIcon, tvTitle, tvValue);
                        // The field starts at 100 without going through the setter, so the value
                        // text keeps what the layout shows until setResizeValue is called.
                        this.resizeValue = 100;
                        // The title is read from index 0 of the styleable; an absent attribute
                        // gives null, which shows as empty text.
                        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ResizeView);
                        Intrinsics.checkNotNullExpressionValue(typedArray, "obtainStyledAttributes(...)");
                        tvTitle.setText(typedArray.getString(0));
                        typedArray.recycle();
                        // Step code 0 goes to plus and 1 to minus; both listeners get this view.
                        plusIcon.setOnClickListener(new ResizeStepListener(this, 0));
                        minusIcon.setOnClickListener(new ResizeStepListener(this, 1));
                        return;
                    }
                }
            }
        }

        // Reached when any of the four lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public final int getResizeValue() {
        return resizeValue;
    }

    /**
     * Example: 75 stores 75 and displays "75%"; no range check is applied, so a negative value or
     * a value over 100 shows as given.
     */
    public final void setResizeValue(int value) {
        this.resizeValue = value;
        ((TextView) binding.delegate).setText(value + "%");
    }
}

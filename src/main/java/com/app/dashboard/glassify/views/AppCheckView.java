/*
 * A compound row that inflates a layout holding a switch and a title. The title is filled from the
 * first attribute of the AppCheckView styleable. Switch clicks go to a DispatchingClickListener
 * built with this view. The checked state lives in appCheckIsChecked and is pushed to the switch
 * whenever it is set, and onCheckChange holds a callback supplied by the caller that takes a
 * Boolean.
 */
package com.app.dashboard.glassify.views;

import app.startup.CompatWrapper;
import app.ui.DispatchingClickListener;

import com.app.dashboard.glassify.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class AppCheckView extends LinearLayout {

    /**
     * Wraps the switch and the title; setAppCheckIsChecked casts its delegate to SwitchCompat.
     */
    public final CompatWrapper binding;
    public static final int DEFAULT_STATE = 0;
    public boolean appCheckIsChecked;

    /**
     * Stays null until a caller assigns it.
     */
    public Function1<Boolean, Unit> onCheckChange;

    public AppCheckView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        View rootView = LayoutInflater.from(context).inflate(2131558442, this, false);
        addView(rootView);
        // Holds the ID of the current lookup, so the exception at the end names the child that was
        // missing.
        int i = 2131361940;
        SwitchCompat switchButton = (SwitchCompat) ViewBindings.findChildViewById(rootView, 2131361940);
        if (switchButton != null) {
            i = 2131362450;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, 2131362450);
            if (tvTitle != null) {
                LinearLayout layout = (LinearLayout) rootView;
                binding = new CompatWrapper(switchButton, tvTitle);
                // Index 0 is the first attribute of the styleable; if that attribute is not given,
                // getString returns null and the title shows no text.
                TypedArray it = context.obtainStyledAttributes(attrs, R.styleable.AppCheckView);
                Intrinsics.checkNotNullExpressionValue(it, "obtainStyledAttributes(...)");
                tvTitle.setText(it.getString(0));
                // Recycled as soon as the title is read; the TypedArray must not be touched after
                // this.
                it.recycle();
                switchButton.setOnClickListener(new DispatchingClickListener(0, this));
                return;
            }
        }
        // Reached only when one of the two child lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }


    public final Function1<Boolean, Unit> getOnCheckChange() {
        return this.onCheckChange;
    }

    public final void setOnCheckChange(Function1<Boolean, Unit> onCheckChange) {
        this.onCheckChange = onCheckChange;
    }
    public final boolean getAppCheckIsChecked() {
        return appCheckIsChecked;
    }

    /**
     * Updates the field and the switch together, so the stored state and the visible state match.
     */
    public final void setAppCheckIsChecked(boolean value) {
        appCheckIsChecked = value;
        ((SwitchCompat) binding.delegate).setChecked(value);
    }

}

/*
 * Steps a ResizeView's value through its setter, clamps any overshoot back to the bound, and then
 * passes the final value to the matching onIncrement or onDecrement callback.
 */
package app.ui;

import android.view.View;

import com.app.dashboard.glassify.views.ResizeView;

import kotlin.jvm.functions.Function1;

/** Click listener for a ResizeView's step buttons: kind 0 grows the value by 10 up to 150,
 * any other kind shrinks it by 10 down to 50. */
public final class ResizeStepListener implements View.OnClickListener {

    public final int kind;
    public final ResizeView resizeView;

    public ResizeStepListener(ResizeView resizeView, int kind) {
        this.kind = kind;
        this.resizeView = resizeView;
    }

    @Override
    public final void onClick(View view) {
        ResizeView resizeView = this.resizeView;
        switch (kind) {
            case 0: {
                final ResizeView this$0 = resizeView;
                // At or above 150 nothing changes and no callback runs; from 145 the step gives
                // 155, which is clamped to 150, and the callback receives 150.
                if (this$0.resizeValue < 150) {
                    this$0.setResizeValue(this$0.resizeValue + 10);
                    if (this$0.resizeValue > 150)
                        this$0.setResizeValue(150);
                    // The callback is read after clamping, so it never sees the overshoot value.
                    Function1 valueFunction = this$0.onIncrement;
                    if (valueFunction != null) {
                        valueFunction.invoke(this$0.resizeValue);
                    }
                }
                break;
            }
            default: {
                final ResizeView this$0 = resizeView;
                // Likewise, from 55 the step gives 45, which is clamped to 50; in that case
                // setResizeValue runs twice.
                if (this$0.resizeValue > 50) {
                    this$0.setResizeValue(this$0.resizeValue - 10);
                    if (this$0.resizeValue < 50)
                        this$0.setResizeValue(50);
                    Function1 valueFunction = this$0.onDecrement;
                    if (valueFunction != null) {
                        valueFunction.invoke(this$0.resizeValue);
                    }
                }
                break;
            }
        }
    }
}

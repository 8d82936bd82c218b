/*
 * Shows a full-screen transparent popup that edits the saved settings of one widget, identified by
 * the "key" and "clazzName" extras of the launch intent. onCreate loads that WidgetConfig from
 * WidgetConfigStore, fills each control from it and attaches listeners. Each setting listener
 * changes the same config object, saves it under the key and calls updateWidget to broadcast a
 * redraw request. The date, Hijri and dual toggles depend on each other: hiding the date clears
 * Hijri and dual, and Hijri and dual exclude each other. onStop reloads the config, marks the view
 * hidden, saves it and broadcasts again.
 */
package com.app.dashboard.glassify.widgets;

import androidx.core.content.ContextCompat;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.TextView;

import databinding.PopupConfigBinding;

import androidx.activity.EdgeToEdge;

import com.app.dashboard.glassify.models.WidgetConfig;

import androidx.appcompat.app.AppCompatActivity;

import app.widget.actions.WindowInsetsHelper;

import kotlin.Unit;

import app.config.remote.WidgetConfigStore;

public final class PopupConfigActivity extends AppCompatActivity {
    /**
     * Inflated in onCreate before setContentView; the listeners reach its views through the
     * captured local copy, not through this field.
     */
    private PopupConfigBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing 0 for both animations makes the popup appear without a transition.
        overridePendingTransition(0, 0);
        this.binding = PopupConfigBinding.inflate(getLayoutInflater());
        // Feature 1 is FEATURE_NO_TITLE; window features must be requested before content is
        // added, so this has to stay ahead of setContentView.
        requestWindowFeature(1);
        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, android.R.color.transparent));
        // Flag 2 (FLAG_DIM_BEHIND) is combined with a dimAmount of 0 below, so whatever is behind
        // the transparent window stays undimmed.
        getWindow().setFlags(2, 2);
        WindowManager.LayoutParams window = getWindow().getAttributes();
        window.dimAmount = 0.0f;
        getWindow().setAttributes(window);
        // Both -1 values mean MATCH_PARENT, so the window fills the screen and taps outside the
        // controls can land on dismissArea.
        getWindow().setLayout(-1, -1);
        EdgeToEdge.enable(this);
        PopupConfigBinding popupConfigBinding = this.binding;
        setContentView(popupConfigBinding.getRoot());
        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 for a missing key, so integer is null only when the intent
        // carries no extras at all.
        Integer integer = bundle != null ? Integer.valueOf(bundle.getInt("key")) : null;
        Bundle bundle2 = getIntent().getExtras();
        String clazzName = bundle2 != null ? bundle2.getString("clazzName") : null;
        // When no config is loaded, the whole block is skipped and no control gets a listener,
        // dismissArea included.
        WidgetConfig config = integer != null ? WidgetConfigStore.load(integer, this, PopupConfigActivity.class.getName()) : null;
        if (config != null) {
            PopupConfigBinding views = this.binding;
            // A tint of 0 counts as unset, and the preview keeps its own drawable tint.
            if (config.getColorTint() != 0) {
                views.colorPreview.setImageTintList(ColorStateList.valueOf(config.getColorTint()));
            }
            // Every lambda captures the same config and views, so changes from different controls
            // build up on one object that is saved whole each time.
            views.colorButton.setOnClickListener(v -> openColorConfig(this, integer, clazzName, v));
            views.dismissArea.setOnClickListener(v -> finishOnClick(this, v));
            // The checkbox shows the inverse of shouldDateHide, so checked means the date is
            // shown.
            views.dateCheck.setAppCheckIsChecked(!config.getShouldDateHide());
            views.dateCheck.setOnCheckChange(checked -> applyDateHide(config, views, integer, this, clazzName, checked));
            views.arabicCheck.setAppCheckIsChecked(config.isArabic());
            views.arabicCheck.setOnCheckChange(checked -> setArabicEnabled(config, integer, this, clazzName, checked));
            views.hijriCheck.setAppCheckIsChecked(config.isHijri());
            views.hijriCheck.setOnCheckChange(checked -> hijriCheckChanged(config, views, integer, this, clazzName, checked));
            views.dualCheck.setAppCheckIsChecked(config.isDual());
            views.dualCheck.setOnCheckChange(checked -> dualCheckChanged(config, views, integer, this, clazzName, checked));
            // The resize view passes the new value to both handlers, and each one stores it
            // unchanged without clamping.
            views.size1View.setResizeValue(config.getSize1());
            views.size1View.setOnIncrement(value -> setSize1Value(config, integer, this, clazzName, value));
            views.size1View.setOnDecrement(value -> stepSize1(config, integer, this, clazzName, value));
            views.size2View.setResizeValue(config.getSize2());
            views.size2View.setOnIncrement(value -> setSize2Value(config, integer, this, clazzName, value));
            views.size2View.setOnDecrement(value -> stepSize2(config, integer, this, clazzName, value));
            TextView textView = views.offsetText;
            String valueOf = String.valueOf(config.getHijriOffSet());
            textView.setText(valueOf);
            views.offsetIncrement.setOnClickListener(v -> incrementHijriOffset(config, views, integer, this, clazzName, v));
            views.offsetDecrement.setOnClickListener(v -> decrementHijriOffset(config, views, integer, this, clazzName, v));
        }
    }

    /**
     * key is non-null here because this listener is only attached after a config was loaded from
     * it. The clear-task flags start the color popup in a fresh task, and finish closes this popup
     * as well.
     */
    public static void openColorConfig(PopupConfigActivity this$0, Integer $key, String $clazzName, View it) {
        Intent popIntent = new Intent(this$0, PopupColorConfigActivity.class);
        popIntent.putExtra("key", $key.intValue());
        popIntent.putExtra("clazzName", $clazzName);
        popIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this$0.startActivity(popIntent);
        this$0.finish();
    }

    public static void finishOnClick(PopupConfigActivity this$0, View it) {
        this$0.finish();
    }

    /**
     * Here it means the date is shown. For example, unchecking stores shouldDateHide true and
     * turns Hijri and dual off in both the config and their checkboxes. Checking again only clears
     * the hide flag, so Hijri and dual stay off until toggled.
     */
    public static Unit applyDateHide(WidgetConfig $this_with, PopupConfigBinding $this_with$1, Integer $key, PopupConfigActivity this$0, String $clazzName, boolean it) {
        $this_with.setShouldDateHide(!it);
        if (!it) {
            $this_with.setHijri(false);
            $this_with.setDual(false);
            $this_with$1.hijriCheck.setAppCheckIsChecked(false);
            $this_with$1.dualCheck.setAppCheckIsChecked(false);
        }
        // The save happens before the broadcast, so the stored config already holds the change
        // when the update goes out.
        WidgetConfigStore.save($key, $this_with);
        this$0.updateWidget($clazzName, $key);
        return Unit.INSTANCE;
    }

    public static Unit setArabicEnabled(WidgetConfig $this_with, Integer $key, PopupConfigActivity this$0, String $clazzName, boolean it) {
        $this_with.setArabic(it);
        WidgetConfigStore.save($key, $this_with);
        this$0.updateWidget($clazzName, $key);
        return Unit.INSTANCE;
    }

    /**
     * While the date is hidden, the change is neither stored nor broadcast. Turning Hijri on
     * forces dual off, but turning it off leaves dual unchanged.
     */
    public static Unit hijriCheckChanged(WidgetConfig $this_with, PopupConfigBinding $this_with$1, Integer $key, PopupConfigActivity this$0, String $clazzName, boolean it) {
        if (!$this_with.getShouldDateHide()) {
            $this_with.setHijri(it);
            if (it) {
                $this_with.setDual(false);
                $this_with$1.dualCheck.setAppCheckIsChecked(false);
            }
            WidgetConfigStore.save($key, $this_with);
            this$0.updateWidget($clazzName, $key);
        }
        return Unit.INSTANCE;
    }

    /**
     * This mirrors hijriCheckChanged. Turning dual on forces Hijri off, and nothing is stored
     * while the date is hidden.
     */
    public static Unit dualCheckChanged(WidgetConfig $this_with, PopupConfigBinding $this_with$1, Integer $key, PopupConfigActivity this$0, String $clazzName, boolean it) {
        if (!$this_with.getShouldDateHide()) {
            $this_with.setDual(it);
            if (it) {
                $this_with.setHijri(false);
                $this_with$1.hijriCheck.setAppCheckIsChecked(false);
            }
            WidgetConfigStore.save($key, $this_with);
            this$0.updateWidget($clazzName, $key);
        }
        return Unit.INSTANCE;
    }

    public static Unit setSize1Value(WidgetConfig $this_with, Integer $key, PopupConfigActivity this$0, String $clazzName, int it) {
        $this_with.setSize1(it);
        WidgetConfigStore.save($key, $this_with);
        this$0.updateWidget($clazzName, $key);
        return Unit.INSTANCE;
    }

    /**
     * The decrement handler does the same work as setSize1Value, storing whatever value the view
     * reports.
     */
    public static Unit stepSize1(WidgetConfig $this_with, Integer $key, PopupConfigActivity this$0, String $clazzName, int it) {
        $this_with.setSize1(it);
        WidgetConfigStore.save($key, $this_with);
        this$0.updateWidget($clazzName, $key);
        return Unit.INSTANCE;
    }

    public static Unit setSize2Value(WidgetConfig $this_with, Integer $key, PopupConfigActivity this$0, String $clazzName, int it) {
        $this_with.setSize2(it);
        WidgetConfigStore.save($key, $this_with);
        this$0.updateWidget($clazzName, $key);
        return Unit.INSTANCE;
    }

    /**
     * Like stepSize1 but for size2, storing the reported value directly.
     */
    public static Unit stepSize2(WidgetConfig $this_with, Integer $key, PopupConfigActivity this$0, String $clazzName, int it) {
        $this_with.setSize2(it);
        WidgetConfigStore.save($key, $this_with);
        this$0.updateWidget($clazzName, $key);
        return Unit.INSTANCE;
    }

    // Hijri offset is kept within -1..1
    public static void incrementHijriOffset(WidgetConfig $this_with, PopupConfigBinding $this_with$1, Integer $key, PopupConfigActivity this$0, String $clazzName, View it) {
        // The offset is raised first and then clamped. For example, 1 becomes 2 and is reset to 1,
        // yet the text, save and broadcast still run.
        $this_with.setHijriOffSet($this_with.getHijriOffSet() + 1);
        if ($this_with.getHijriOffSet() > 1) {
            $this_with.setHijriOffSet(1);
        }
        TextView textView = $this_with$1.offsetText;
        String valueOf = String.valueOf($this_with.getHijriOffSet());
        textView.setText(valueOf);
        WidgetConfigStore.save($key, $this_with);
        this$0.updateWidget($clazzName, $key);
    }

    public static void decrementHijriOffset(WidgetConfig $this_with, PopupConfigBinding $this_with$1, Integer $key, PopupConfigActivity this$0, String $clazzName, View it) {
        // For example, -1 becomes -2 and is reset to -1 before being shown and saved.
        $this_with.setHijriOffSet($this_with.getHijriOffSet() - 1);
        if ($this_with.getHijriOffSet() < -1) {
            $this_with.setHijriOffSet(-1);
        }
        TextView textView = $this_with$1.offsetText;
        String valueOf = String.valueOf($this_with.getHijriOffSet());
        textView.setText(valueOf);
        WidgetConfigStore.save($key, $this_with);
        this$0.updateWidget($clazzName, $key);
    }

    // Broadcasts an update so the widget provider named by clazzName redraws the widget
    private final void updateWidget(String clazzName, int key) {
        // A null clazzName sends nothing. setPackage limits delivery to this app's own receivers,
        // and the key extra names the widget to redraw.
        if (clazzName != null) {
            Intent widgetIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            widgetIntent.setPackage(getPackageName());
            widgetIntent.putExtra("clazzName", clazzName);
            widgetIntent.putExtra("key", key);
            sendBroadcast(widgetIntent);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // WindowInsetsController exists only from API 30, so older devices keep the default system
        // bars.
        if (Build.VERSION.SDK_INT >= 30) {
            Window window = getWindow();
            // The system bars are hidden first, and then a second controller lookup applies the
            // swipe behaviour used to reveal them.
            WindowInsetsController controller = window != null ? WindowInsetsHelper.getInsetsController(window) : null;
            if (controller != null) {
                WindowInsetsHelper.hideSystemBars(controller);
            }
            WindowInsetsController controller2 = WindowInsetsHelper.getInsetsController(getWindow());
            if (controller2 != null) {
                WindowInsetsHelper.setSwipeBehavior(controller2);
            }
        }
    }

    @Override
    public void onStop() {
        // The extras are reread the same way as in onCreate. This runs on every stop, including
        // after finishOnClick or openColorConfig closes the popup.
        Bundle bundle = getIntent().getExtras();
        Integer key = bundle != null ? Integer.valueOf(bundle.getInt("key")) : null;
        Bundle bundle2 = getIntent().getExtras();
        String clazzName = bundle2 != null ? bundle2.getString("clazzName") : null;
        if (key != null) {
            // The unboxed id is used for the save, while updateWidget receives key auto-unboxed.
            int id = key.intValue();
            WidgetConfig config = WidgetConfigStore.load(key, this, PopupConfigActivity.class.getName());
            // Leaving the popup marks the config view as hidden for the widget
            config.setViewHidden(true);
            WidgetConfigStore.save(id, config);
            updateWidget(clazzName, key);
        }
        // The superclass call comes last, after the hidden flag is saved and broadcast.
        super.onStop();
    }
}

/*
 * Packs a month-widget operation into a no-argument Kotlin function, so a caller can build it now
 * with the widget manager, widget id, remote views and a kind number, and run it later through
 * invoke. invoke reads kind and forwards all three captured values, unchanged, to one static
 * method on one of six widget classes. It returns that method's result as its own. The fields are
 * final and set only in the two constructors, so one instance makes the same call each time it is
 * invoked.
 */
package app.widget.actions;

import android.appwidget.AppWidgetManager;
import android.widget.RemoteViews;

import com.app.dashboard.glassify.widgets.MonthGreAr;
import com.app.dashboard.glassify.widgets.MonthGreArAlt;
import com.app.dashboard.glassify.widgets.MonthGreEn;
import com.app.dashboard.glassify.widgets.MonthHijAr;
import com.app.dashboard.glassify.widgets.MonthHijArAlt;
import com.app.dashboard.glassify.widgets.MonthHijEn;

import kotlin.jvm.functions.Function0;

/**
 * One class per kind value covers three operations across six month widgets: update, refresh and
 * redraw, in that order per widget. For example, kind 7 is MonthGreEn.refreshViews, and any kind
 * above 16 falls to MonthHijEn.redrawViews.
 */
public final class MonthWidgetUpdater implements Function0 {
    /**
     * Fixed at construction; the meaningful values are 0 to 17, where kind / 3 picks the widget
     * class and kind % 3 picks update, refresh or redraw, so kind 13 gives 13 / 3 = 4, the fifth
     * class MonthHijArAlt, and 13 % 3 = 1, refresh.
     */
    public final int kind;
    /**
     * Passed as the second argument of every target method; nothing here checks it, so whether it
     * is a valid id is left to the called widget class.
     */
    public final int widgetId;

    /**
     * The manager and views are held by reference and handed on as they are; a null is not caught
     * by this class and reaches the target method.
     */
    public final AppWidgetManager manager;
    public final RemoteViews views;

    /**
     * Stores all four values with no checks; the kind number alone decides which widget class and
     * operation run later.
     */
    public MonthWidgetUpdater(AppWidgetManager appWidgetManager, int appWidgetId, RemoteViews remoteViews, int kind) {
        this.kind = kind;
        this.manager = appWidgetManager;
        this.widgetId = appWidgetId;
        this.views = remoteViews;
    }

    /**
     * Returns exactly what the chosen static method returns, with no wrapping, so the caller gets
     * that method's result or its exception.
     */
    @Override
    public final Object invoke() {
        // Kinds come in groups of three per widget class: 0-2 MonthGreAr, 3-5 MonthGreArAlt, 6-8
        // MonthGreEn, 9-11 MonthHijAr, 12-14 MonthHijArAlt, and 15 onward MonthHijEn.
        switch (this.kind) {
            // The update cases 0, 3, 6, 9, 12 and 15 pass the fields straight in, while the others
            // first copy them into locals; both forms pass the same three values in the same
            // order.
            case 0:
                return MonthGreAr.updateViews(this.manager, this.widgetId, this.views);
            case 1: {
                AppWidgetManager appWidgetManager = this.manager;
                int appWidgetId = this.widgetId;
                RemoteViews remoteViews = this.views;
                return MonthGreAr.refreshViews(appWidgetManager, appWidgetId, remoteViews);
            }
            case 2: {
                AppWidgetManager appWidgetManager = this.manager;
                int appWidgetId = this.widgetId;
                RemoteViews remoteViews = this.views;
                return MonthGreAr.redrawViews(appWidgetManager, appWidgetId, remoteViews);
            }
            case 3:
                return MonthGreArAlt.updateViews(this.manager, this.widgetId, this.views);
            case 4: {
                AppWidgetManager appWidgetManager = this.manager;
                int appWidgetId = this.widgetId;
                RemoteViews remoteViews = this.views;
                return MonthGreArAlt.refreshViews(appWidgetManager, appWidgetId, remoteViews);
            }
            case 5: {
                AppWidgetManager appWidgetManager = this.manager;
                int appWidgetId = this.widgetId;
                RemoteViews remoteViews = this.views;
                return MonthGreArAlt.redrawViews(appWidgetManager, appWidgetId, remoteViews);
            }
            case 6:
                return MonthGreEn.updateViews(this.manager, this.widgetId, this.views);
            case 7: {
                AppWidgetManager appWidgetManager = this.manager;
                int appWidgetId = this.widgetId;
                RemoteViews remoteViews = this.views;
                return MonthGreEn.refreshViews(appWidgetManager, appWidgetId, remoteViews);
            }
            case 8: {
                AppWidgetManager appWidgetManager = this.manager;
                int appWidgetId = this.widgetId;
                RemoteViews remoteViews = this.views;
                return MonthGreEn.redrawViews(appWidgetManager, appWidgetId, remoteViews);
            }
            case 9:
                return MonthHijAr.updateViews(this.manager, this.widgetId, this.views);
            case 10: {
                AppWidgetManager appWidgetManager = this.manager;
                int appWidgetId = this.widgetId;
                RemoteViews remoteViews = this.views;
                return MonthHijAr.refreshViews(appWidgetManager, appWidgetId, remoteViews);
            }
            case 11: {
                AppWidgetManager appWidgetManager = this.manager;
                int appWidgetId = this.widgetId;
                RemoteViews remoteViews = this.views;
                return MonthHijAr.redrawViews(appWidgetManager, appWidgetId, remoteViews);
            }
            case 12:
                return MonthHijArAlt.updateViews(this.manager, this.widgetId, this.views);
            case 13: {
                AppWidgetManager appWidgetManager = this.manager;
                int appWidgetId = this.widgetId;
                RemoteViews remoteViews = this.views;
                return MonthHijArAlt.refreshViews(appWidgetManager, appWidgetId, remoteViews);
            }
            case 14: {
                AppWidgetManager appWidgetManager = this.manager;
                int appWidgetId = this.widgetId;
                RemoteViews remoteViews = this.views;
                return MonthHijArAlt.redrawViews(appWidgetManager, appWidgetId, remoteViews);
            }
            case 15:
                return MonthHijEn.updateViews(this.manager, this.widgetId, this.views);
            case 16: {
                AppWidgetManager appWidgetManager = this.manager;
                int appWidgetId = this.widgetId;
                RemoteViews remoteViews = this.views;
                return MonthHijEn.refreshViews(appWidgetManager, appWidgetId, remoteViews);
            }
            // Reached by 17 and by every value outside 0 to 16, negatives included, so kind -1 and
            // kind 40 both redraw MonthHijEn.
            default: {
                AppWidgetManager appWidgetManager = this.manager;
                int appWidgetId = this.widgetId;
                RemoteViews remoteViews = this.views;
                return MonthHijEn.redrawViews(appWidgetManager, appWidgetId, remoteViews);
            }
        }
    }

    /**
     * Same fields as the first constructor with the argument order swapped, so call sites can pass
     * views first; behaviour is identical.
     */
    public MonthWidgetUpdater(RemoteViews remoteViews, AppWidgetManager appWidgetManager, int appWidgetId, int kind) {
        // Both constructors must assign every final field, so a field added to this class needs an
        // assignment in each of them.
        this.kind = kind;
        this.views = remoteViews;
        this.manager = appWidgetManager;
        this.widgetId = appWidgetId;
    }
}

/*
 * Shows themed Snackbars from an activity, a fragment or any view, and all paths end in
 * showSnackbarOnView. That method climbs the view tree to a host, builds the Snackbar, sets its
 * anchor and caps the message view at three lines. It then runs the caller's config, colors the
 * background, message and action from the theme, and shows the Snackbar unless it is already shown
 * or queued. The activity path first dismisses the active Snackbar when the activity is a
 * SnackbarHost. The fragment path falls back to the fragment's view, and the resource variant
 * resolves a string before taking the activity path.
 */
package app.ui3;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import base.SnackbarHost;

import common.SnackbarConfig;

import kotlin.Lazy;

import common.LazyUtilKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.compat.ContextResources;

public abstract class SnackbarUtils {
    public static final Snackbar showSnackbarFromActivity(Activity $this$showSnackbarFromActivity, String text, int duration, int anchorId, Function1 config) {
        Intrinsics.checkNotNullParameter($this$showSnackbarFromActivity, "<this>");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(config, "config");
        // Only activities that implement SnackbarHost get their active Snackbar dismissed. Any
        // exception from dismiss is swallowed, so showing continues.
        SnackbarHost snackbarHost = $this$showSnackbarFromActivity instanceof SnackbarHost ? (SnackbarHost) $this$showSnackbarFromActivity : null;
        if (snackbarHost != null) {
            try {
                BaseTransientBottomBar baseTransientBottomBar = snackbarHost.activeSnackbar;
                if (baseTransientBottomBar != null) {
                    baseTransientBottomBar.dismiss();
                }
            } catch (Exception e) {
            }
        }
        View content = $this$showSnackbarFromActivity.findViewById(android.R.id.content);
        ViewGroup viewGroup = content instanceof ViewGroup ? (ViewGroup) content : null;
        // The first child of the content view is where the search starts. When the content view is
        // missing, not a ViewGroup or empty, this returns null and shows nothing.
        View contentRoot = viewGroup != null ? viewGroup.getChildAt(0) : null;
        if (contentRoot != null) {
            return showSnackbarOnView(contentRoot, text, duration, anchorId, config);
        }
        return null;
    }

    public static final Snackbar showSnackbarOnView(View $this$showSnackbarOnView, String text, int duration, int anchorId, Function1 config) {
        Intrinsics.checkNotNullParameter($this$showSnackbarOnView, "<this>");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(config, "config");
        ViewGroup viewGroup = null;
        int[] contentStyleAttrs = {com.google.android.material.R.attr.snackbarButtonStyle, com.google.android.material.R.attr.snackbarTextViewStyle};
        View view = $this$showSnackbarOnView;
        // Walks up from the given view through its parents. A CoordinatorLayout, or a FrameLayout
        // with the checked id, ends the walk at once. Any other FrameLayout is recorded and the
        // walk goes on, so the outermost one wins when neither stopping case appears. Example: a
        // view inside FrameLayout A, inside FrameLayout B, with no coordinator and neither having
        // that id, gives B.
        while (true) {
            if (view instanceof CoordinatorLayout) {
                ViewGroup viewGroup2 = (ViewGroup) view;
                viewGroup = viewGroup2;
                break;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == 16908290) {
                    ViewGroup viewGroup3 = (ViewGroup) view;
                    viewGroup = viewGroup3;
                    break;
                } else {
                    ViewGroup viewGroup4 = (ViewGroup) view;
                    viewGroup = viewGroup4;
                }
            }
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
            // A parent that is not a View, such as the one above the root, ends the walk.
            if (view == null) {
                break;
            }
        }
        // Thrown when neither the given view nor any ancestor is a CoordinatorLayout or
        // FrameLayout.
        if (viewGroup == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Context context = viewGroup.getContext();
        LayoutInflater layoutInflaterAsService = LayoutInflater.from(context);
        TypedArray styledAttributes = context.obtainStyledAttributes(contentStyleAttrs);
        int buttonTextColorAttrResId = styledAttributes.getResourceId(0, -1);
        int backgroundOverlayColorAlphaAttrResId = styledAttributes.getResourceId(1, -1);
        styledAttributes.recycle();
        boolean buttonTextColorAttrResId2 = buttonTextColorAttrResId != -1;
        SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) layoutInflaterAsService.inflate(buttonTextColorAttrResId2 && backgroundOverlayColorAlphaAttrResId != -1 ? 2131558537 : 2131558450, viewGroup, false);
        Snackbar snackbar = Snackbar.make(viewGroup, text, duration);
        ViewGroup view2 = (ViewGroup) snackbar.getView();
        ((SnackbarContentLayout) view2.getChildAt(0)).getMessageView().setText(text);
        snackbar.setDuration(duration);
        // An anchor that cannot be applied is ignored, so the Snackbar shows unanchored rather
        // than failing the call.
        try {
            snackbar.setAnchorView(anchorId);
        } catch (Exception e) {
        }
        Intrinsics.checkNotNullExpressionValue(view2, "getView(...)");
        // The lazy caches its first result, so the max-lines step and the text color step below
        // share one findViewById lookup, which is null when the view is absent.
        Lazy lazyText = kotlin.LazyKt.lazy(new ViewByIdFinder(view2, 2));
        TextView textView = (TextView) lazyText.getValue();
        if (textView != null) {
            textView.setMaxLines(3);
        }
        // The config runs before the theme colors. Any background tint, text color for the
        // looked-up view or action text color it sets is overwritten below, while other changes it
        // makes stay.
        config.invoke(snackbar);
        Context context2 = $this$showSnackbarOnView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        Context context3 = $this$showSnackbarOnView.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
        Context context4 = $this$showSnackbarOnView.getContext();
        Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
        // Each color tries one theme attribute, then a second attribute, then a color resource.
        // All three are resolved from the original view's context rather than the host's.
        view2.setBackgroundTintList(ColorStateList.valueOf(ContextResources.resolveColor(context2, 2130969656, ContextResources.resolveColor(context3, 2130968885, ContextResources.colorOf(context4, 2131100572)))));
        TextView textView2 = (TextView) lazyText.getValue();
        if (textView2 != null) {
            Context context5 = $this$showSnackbarOnView.getContext();
            Intrinsics.checkNotNullExpressionValue(context5, "getContext(...)");
            Context context6 = $this$showSnackbarOnView.getContext();
            Intrinsics.checkNotNullExpressionValue(context6, "getContext(...)");
            Context context7 = $this$showSnackbarOnView.getContext();
            Intrinsics.checkNotNullExpressionValue(context7, "getContext(...)");
            textView2.setTextColor(ContextResources.resolveColor(context5, 2130969660, ContextResources.resolveColor(context6, 2130968862, ContextResources.colorOf(context7, 2131100541))));
        }
        Context context8 = $this$showSnackbarOnView.getContext();
        Intrinsics.checkNotNullExpressionValue(context8, "getContext(...)");
        Context context9 = $this$showSnackbarOnView.getContext();
        Intrinsics.checkNotNullExpressionValue(context9, "getContext(...)");
        Context context10 = $this$showSnackbarOnView.getContext();
        Intrinsics.checkNotNullExpressionValue(context10, "getContext(...)");
        int colorAction = ContextResources.resolveColor(context8, 2130969657, ContextResources.resolveColor(context9, 2130968880, ContextResources.colorOf(context10, 2131099673)));
        ((SnackbarContentLayout) view2.getChildAt(0)).getActionView().setTextColor(colorAction);
        if (!snackbar.isShownOrQueued()) {
            snackbar.show();
        }
        return snackbar;
    }

    public static final void showSnackbarFromFragment(Fragment $this$showSnackbarFromFragment, String text, int anchorId, Function1 callback) {
        Intrinsics.checkNotNullParameter($this$showSnackbarFromFragment, "<this>");
        Intrinsics.checkNotNullParameter(text, "text");
        // The callback is not checked here, but both methods called below reject a null one with
        // an exception.
        FragmentActivity activity = $this$showSnackbarFromFragment.getActivity();
        // Duration is always -2, the Snackbar indefinite length. The fragment's view is used
        // only when there is no activity or the activity path returned null. An exception thrown
        // by the activity path is not caught here.
        if (activity == null || showSnackbarFromActivity(activity, text, -2, anchorId, callback) == null) {
            View view = $this$showSnackbarFromFragment.getView();
            if (view != null) {
                showSnackbarOnView(view, text, -2, anchorId, callback);
            }
        }
    }

    public static Snackbar showSnackbarResId(Activity activity, int messageRes, int duration, int anchorId, int defaultsMask) {
        // Bit 2 of defaultsMask replaces the passed duration with -1; no other bit is read here.
        if ((defaultsMask & 2) != 0) {
            duration = -1;
        }
        // A fixed SnackbarConfig serves as the config, so this entry takes no configuration from
        // the caller.
        SnackbarConfig scbConf = new SnackbarConfig(3);
        // Rejects a null activity before the message string is resolved.
        Intrinsics.checkNotNullParameter(activity, "<this>");
        return showSnackbarFromActivity(activity, ContextResources.stringOf(activity, messageRes), duration, anchorId, scbConf);
    }
}

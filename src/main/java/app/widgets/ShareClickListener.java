/*
 * Performs one of three actions against the host fragment, chosen by the action code given at
 * construction. Code 0 builds a plain-text SEND intent whose text is a formatted string resource
 * filled with the app name and a store link for the package. It starts that intent through a
 * chooser and shows a short toast if anything throws. Code 1 calls select on the host's activity
 * when it implements SelectableFragment, and any other code calls openSettings(true) when it
 * implements SettingsFragment.
 */
package app.widgets;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.compat.ContextResources;
import selection.SelectableFragment;
import settings.SettingsFragment;
import share.ShareHost;

public final class ShareClickListener implements View.OnClickListener {

	/**
	 * 0 shares, 1 selects, anything else opens settings.
	 */
	public final int action;
    public final ShareHost host;

    public ShareClickListener(final ShareHost shareHost, final int n) {
        this.action = n;
        this.host = shareHost;
    }

    @Override
    public final void onClick(View view) {
    switch (action) { 
		case 0: {	
		Fragment fragment = host;
        if (fragment == null) {
            return;
        }
        try {
            final Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            Context context = fragment.getContext();
            // With no context the share text stays null, and the method returns at the later
            // context check before starting anything.
            String shareText = null;
            if (context != null) {
                final Context nameContext = fragment.getContext();
                final String appName = nameContext != null ? ContextResources.getAppName(nameContext) : null;
                final Context packageContext = fragment.getContext();
                final String packageName = packageContext != null ? packageContext.getPackageName() : null;
                // A null package name yields just the fixed link prefix rather than the text
                // "null".
                shareText = ContextResources.getString(context, 2131952063, appName, "https://play.google.com/store/apps/details?id=".concat(packageName == null ? "" : packageName));
            }
            final Intent putExtra = intent.putExtra("android.intent.extra.TEXT", shareText);
            // The context is fetched again and checked because startActivity needs a non-null one.
            context = fragment.getContext();
            if (context == null) {
                return;
            }
            final Context titleContext = fragment.getContext();
            final String title = titleContext != null ? ContextResources.getString(titleContext, 2131952062) : null;
            // An empty title is used when the title string could not be resolved.
            context.startActivity(Intent.createChooser(putExtra, title != null ? title : ""));
        }
        catch (Exception ex) {
            final Context context = fragment.getContext();
            if (context == null) {
                return;
            }
            Toast.makeText(context, 2131951779, 0).show();
        }
		return;	
		}
		
		case 1: {
            final Fragment fragment2 = host;
            if (fragment2 != null) {
                final FragmentActivity activity = fragment2.getActivity();
                SelectableFragment selectableFragment;
                // If the activity is not a SelectableFragment the click does nothing.
                if (activity instanceof SelectableFragment) {
                    selectableFragment = (SelectableFragment)activity;
                }
                else {
                    selectableFragment = null;
                }
                if (selectableFragment != null) {
                    selectableFragment.select();
                }
            }	
		return;	
		}
		
		default: {
			final Fragment fragment3 = host;
			if (fragment3 != null) {
				final FragmentActivity activity2 = fragment3.getActivity();
				SettingsFragment settingsFragment;
				if (activity2 instanceof SettingsFragment) {
					settingsFragment = (SettingsFragment) activity2;
				} else {
					settingsFragment = null;
				}
				if (settingsFragment != null) {
					settingsFragment.openSettings(true);
				}
			}
		}
    }
  
    }
}

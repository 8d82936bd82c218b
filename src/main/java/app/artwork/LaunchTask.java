/*
 * Runs one of two context actions chosen by coreMethodIndex. Index 0 returns the Muzei provider
 * authority, which is the package name plus ".muzei". Any other index broadcasts a theme-apply
 * intent carrying this package and its app name to another launcher package, and returns that
 * package's launch intent, which is null when it is not installed.
 */
package app.artwork;

import app.compat.ContextResources;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.functions.Function0;

public final class LaunchTask implements Function0 {
	public final Context context;
	public final int coreMethodIndex;

	public LaunchTask(Context context, int coreMethodIndex) {
		this.coreMethodIndex = coreMethodIndex;
		this.context = context;
	}

	@Override
	public final Object invoke() {

		int taskIndex = this.coreMethodIndex;
		Context context = this.context;
		switch(taskIndex) {
			default:
		 		Intent packageIntent = context.getPackageManager().getLaunchIntentForPackage("home.solo.launcher.free");
                Intent intent = new Intent("home.solo.launcher.free.APPLY_THEME");
                intent.putExtra("EXTRA_PACKAGENAME", context.getPackageName());
                String themeName = ContextResources.getAppName(context);
                intent.putExtra("EXTRA_THEMENAME", themeName);
               	context.sendBroadcast(intent);
                return packageIntent;
			case 0:
				String packageName = context.getPackageName();
				return packageName + ".muzei";
		}
	}
}

/*
 * Lists apps for the icon request screen. launcherApps queries the launcher activities and maps
 * each to an ItemModel holding its label, package, package/activity component and icon.
 * loadInstalled and loadAllApps wrap it, and loadExtra lists the installed packages that have no
 * launcher activity. The two interfaces give these functions a context, plus the LiveData holders
 * their owner keeps.
 */
package app.scan

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import androidx.lifecycle.MutableLiveData
import app.share.ShareCallback
import app.ui2.AppLabelComparator
import model.ItemModel

/** The icon request list's owner: the loaded lists, their states and the limit notices' target. */
interface AppLoader {
    fun installedApps(): ArrayList<ItemModel>
    fun extraApps(): ArrayList<ItemModel>
    val installedState: Lazy<MutableLiveData<ArrayList<ItemModel>>>
    val extrasState: Lazy<MutableLiveData<ArrayList<ItemModel>>>
    fun context(): Context
    val limiter: ShareCallback?
}

/** The owner of the list of every launchable app. */
interface AppsViewModel {
    val appsState: Lazy<MutableLiveData<ArrayList<ItemModel>>>
    fun context(): Context
}

/**
 * An app is shown when system apps are included, when its info is missing, or when its FLAG_SYSTEM
 * bit is clear.
 */
private fun isShown(info: ApplicationInfo?, includeSystem: Boolean) =
    includeSystem || info == null || info.flags and ApplicationInfo.FLAG_SYSTEM == 0

/** The launcher activities, sorted by label. */
@Suppress("UNCHECKED_CAST")
private fun launcherApps(context: Context, includeSystem: Boolean): ArrayList<ItemModel> {
    val pm = context.packageManager
    val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    // An app with two launcher activities gives two rows with the same package but different
    // component strings.
    return pm.queryIntentActivities(intent, 0)
        .filter { isShown(it.activityInfo.applicationInfo, includeSystem) }
        .sortedWith(AppLabelComparator(pm) as Comparator<ResolveInfo>)
        .mapTo(ArrayList()) {
            val activity = it.activityInfo
            ItemModel(it.loadLabel(pm).toString(), activity.packageName,
                activity.packageName + "/" + activity.name, it.loadIcon(pm))
        }
}

internal fun loadInstalled(loader: AppLoader, includeSystem: Boolean) =
    launcherApps(loader.context(), includeSystem)

/** The installed apps without a launcher activity; IconLoader fills in their icons. */
internal fun loadExtra(loader: AppLoader, includeSystem: Boolean): ArrayList<ItemModel> {
    val pm = loader.context().packageManager
    // System apps are included here, so any package with a launcher activity is kept out of the
    // extras, even when the list it would appear in hides system apps.
    val launchable = launcherApps(loader.context(), true).map { it.packageName }.toSet()
    return pm.getInstalledApplications(0)
        .filter { it.packageName !in launchable && isShown(it, includeSystem) }
        .map { ItemModel(it.loadLabel(pm).toString(), it.packageName, it.packageName, null) }
        .sortedBy { it.name }
        .toCollection(ArrayList())
}

/**
 * This list always includes system apps.
 */
internal fun loadAllApps(viewModel: AppsViewModel) = launcherApps(viewModel.context(), true)

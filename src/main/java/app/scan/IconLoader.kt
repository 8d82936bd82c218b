/*
 * Fills the loader's installed and extra app lists, reusing non-empty cached lists and otherwise
 * loading them on the IO dispatcher. The installed list is posted first, and the extras are posted
 * after a 10 ms delay. Then each extra item without an icon gets one from the package manager
 * through a chain of fallbacks. These icons are set on the same item objects that were already
 * posted.
 */
package app.scan

import com.zennolix.app.glassifydark.R
import androidx.core.content.res.ResourcesCompat
import app.billing2.StringUtils
import app.compat.ContextResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import models.ItemModel

internal suspend fun IconLoader(
    loader: AppLoader,
    includeSystem: Boolean
) {
    val loadedInstalled: ArrayList<ItemModel>
    // A non-empty cached list is reused as is, so includeSystem only matters when the cache is
    // empty.
    if (loader.installedApps().isNotEmpty()) {
        loadedInstalled = loader.installedApps()
    } else {
        loadedInstalled = withContext(Dispatchers.IO) { loadInstalled(loader, includeSystem) }
    }

    loader.installedState.value.postValue(loadedInstalled)
    delay(10L)
    val loadedExtras: ArrayList<ItemModel>
    // The extras follow the same rule: cached when non-empty, otherwise loaded with includeSystem.
    if (loader.extraApps().isNotEmpty()) {
        loadedExtras = loader.extraApps()
    } else {
        loadedExtras = withContext(Dispatchers.IO) { loadExtra(loader, includeSystem) }
    }

    val extrasState = loader.extrasState.value
    extrasState.postValue(loadedExtras)
    // Icons are filled in place on the posted items; items that already have an icon are left
    // untouched.
    for (item in loadedExtras) {
        val context = loader.context()
        if (item.icon == null) {
            val pkg = item.packageName
            // An invalid package name skips every lookup and leaves the icon null.
            val loaded = if (StringUtils.isValidPackageName(pkg)) {
                var result: android.graphics.drawable.Drawable? = null
                // A failed lookup gives null info, which skips straight to the getApplicationIcon
                // step.
                val info = try {
                    StringUtils.getApplicationInfo(context.packageManager, pkg, 0)
                } catch (e: Exception) {
                    null
                }
                if (info != null) try {
                    result = info.loadIcon(context.packageManager)
                    // When loadIcon returns null, the icon resource is read directly from the
                    // app's own resources at the device's stable density.
                    if (result == null) {
                        val getRes = try {
                            context.packageManager.getResourcesForApplication(info)
                        } catch (e: Exception) {
                            null
                        }
                        if (getRes != null) {
                            val iconRes = info.icon
                            try {
                                result = ResourcesCompat.getDrawableForDensity(
                                    getRes,
                                    iconRes,
                                    android.util.DisplayMetrics.DENSITY_DEVICE_STABLE,
                                    null
                                )
                            } catch (e: Exception) {
                                result = null
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any failure here clears result, so the getApplicationIcon step below still
                    // runs.
                    result = null
                }
                if (result == null) {
                    // The fallbacks in the catch block run only when getApplicationIcon throws,
                    // not when it returns normally.
                    try {
                        result = context.packageManager.getApplicationIcon(pkg)
                    } catch (e: Exception) {
                        // Fall back to the styled placeholder, then a bundled drawable, then the system default icon
                        result = ContextResources.loadDrawable(
                            context,
                            ContextResources.resolveStyle(
                                context,
                                R.string.request_placeholder_icon
                            )
                        )
                        if (result == null) {
                            result = ContextResources.getDrawable(context, R.drawable.request_app_icon)
                        }
                        if (result == null) {
                            // If this read fails too, the item keeps a null icon.
                            val pkgResources = android.content.res.Resources.getSystem()
                            try {
                                result = ResourcesCompat.getDrawableForDensity(
                                    pkgResources,
                                    android.R.mipmap.sym_def_app_icon,
                                    android.util.DisplayMetrics.DENSITY_DEVICE_STABLE,
                                    null
                                )
                            } catch (e: Exception) {
                                result = null
                            }
                        }
                    }
                }
                result
            } else {
                null
            }

            item.icon = loaded
        }
    }
}

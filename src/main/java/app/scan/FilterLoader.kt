package app.scan

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.compat.ContextResources
import app.filter.ViewerActionHandler
import app.view.util.AppUtilKt
import com.zennolix.app.glassifydark.R
import common.LazyUtilKt
import models.ItemEntry
import scanner.IconScanner

internal suspend fun FilterLoader(
    forceRefresh: Boolean,
    scanner: AppScanner
) {
    // A forced refresh always runs the full scan; without one, a non-empty cached list is
    // reused as a copy.
    val result: ArrayList<FilterOption> = if (!forceRefresh) {
        if (scanner.apps().isNotEmpty()) {
            ArrayList(scanner.apps())
        } else {
            val list = ArrayList<FilterOption>()
            // Filtering only runs on IO when the scanner has nothing cached yet.
            withContext(Dispatchers.IO) { filterApps(scanner, list) }
        }
    } else {
        val list = ArrayList<FilterOption>()
        withContext(Dispatchers.IO) { scanAll(scanner, list) }
    }
    // The state is updated only after the list is complete, whichever branch produced it.
    scanner.filterState.value.postValue(result)
}

/** The icon pack's categories under the name FilterLoader uses. */
typealias FilterOption = models.ItemCategory

/** The icon pack's lists (IconScanner) with the categories that FilterLoader loaded last. */
class AppScanner(context: Context) : IconScanner(context) {
    val filterState = lazy { MutableLiveData<ArrayList<FilterOption>>() }

    /** The cached categories: those posted last, none before the first load. */
    fun apps(): List<FilterOption> = filterState.value.value ?: emptyList()
}

/** The categories of res/xml/drawable.xml (ViewerActionHandler 5 reads them). */
internal fun filterApps(scanner: AppScanner, list: ArrayList<FilterOption>): ArrayList<FilterOption> {
    scanner.context.resources.getXml(R.xml.drawable)
        .use { ViewerActionHandler(list, 5, scanner).invoke(it) }
    return list
}

/** The categories of the string arrays that the array icon_categories names, each of drawable names. */
internal fun scanAll(appScanner: AppScanner, list: ArrayList<FilterOption>): ArrayList<FilterOption> {
    val context = appScanner.context
    for (name in context.resources.getStringArray(R.array.icon_categories)) {
        val category = FilterOption(6, AppUtilKt.toWords(name), null)
        val arrayId = context.resources.getIdentifier(name, "array", context.packageName)
        for (drawable in if (arrayId == 0) emptyArray() else context.resources.getStringArray(arrayId)) {
            val id = LazyUtilKt.getDrawableId(context, drawable)
            if (id != 0) category.items.add(ItemEntry(AppUtilKt.toWords(drawable), id))
            else IconScanner.logMissingDrawable(appScanner, drawable, name, ContextResources.getAppName(context))
        }
        if (category.items.isNotEmpty()) list.add(category)
    }
    return list
}

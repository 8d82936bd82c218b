package app.scan

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FilterLoader(
    forceRefresh: Boolean,
    scanner: AppScanner
) {
    // Without a forced refresh the full scan always runs; with one, a non-empty cached list is
    // reused as a copy.
    val result: ArrayList<FilterOption> = if (forceRefresh) {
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
    scanner.filterState.value.i(result)
}

/*
 * Builds the full app list with loadAllApps on the Default dispatcher, then posts it through the
 * view model's appsState.
 */
package app.scan

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.ItemModel

internal suspend fun AppsLoadCollector(
    viewModel: AppsViewModel
) {
    val result: ArrayList<ItemModel> = withContext(Dispatchers.Default) { loadAllApps(viewModel) }
    viewModel.appsState.value.postValue(result)
}

package viewmodels

import kotlinx.coroutines.CoroutineScope
import models.ComponentItem
import kotlin.coroutines.Continuation

/**
 * Loads the components: the preset files of the assets, one folder per section, in section
 * order and by name; a component's name is its file name without the extension.
 */
class LoadComponentsBlock(private val viewModel: ComponentsViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val assets = viewModel.getApplication<android.app.Application>().assets
        val items = ArrayList<ComponentItem>()
        for (type in ComponentItem.Type.values()) {
            for (file in assets.list(type.folder()).orEmpty().sorted()) {
                items.add(ComponentItem(file.substringBeforeLast('.'), type))
            }
        }
        viewModel.componentsData.value.postValue(items)
    }
}

package viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.billing.CoroutineErrorHandler
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import models.ComponentItem
import kotlin.coroutines.CoroutineContext

/** The components of the components page (LoadComponentsBlock fills them). */
class ComponentsViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val componentsData: Lazy<MutableLiveData<ArrayList<ComponentItem>>> = lazy { MutableLiveData<ArrayList<ComponentItem>>() }

    /** Loads run off the main thread; a failed one is logged (mode 1). */
    @JvmField
    val dispatcher: CoroutineContext = Dispatchers.IO + CoroutineErrorHandler(CoroutineExceptionHandler, 1)
}

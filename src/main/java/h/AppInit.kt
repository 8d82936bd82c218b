package h

import androidx.room.Room
import app.billing.BillingCallback
import app.bridge.ApiKeyCallback
import app.bridge.ApiKeyCompleteLogger
import app.bridge.ProducerAdapter
import com.google.android.gms.tasks.Task
import com.google.firebase.database.FirebaseDatabase
import dev.ralvirex.frames.DatabaseHelper
import j2.BaseApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.WidgetRefresher

/**
 * App start work that runs once the application context is kept.
 */
object AppInit {
    /**
     * Loads the API key the calendar requests send from the realtime database and stores it in the
     * appKeys table. An empty snapshot or a failure resumes with "" and stores nothing.
     */
    @JvmStatic
    fun init() {
        CoroutineScope(Dispatchers.IO).launch {
            val key = suspendCancellableCoroutine<String> { cont ->
                // The listeners were written against the untyped Task.
                @Suppress("UNCHECKED_CAST")
                (FirebaseDatabase.getInstance().getReference("apiKey").get() as Task<Any?>)
                    .addOnSuccessListener(ProducerAdapter(BillingCallback(5, cont)))
                    .addOnFailureListener(ApiKeyCallback(cont, 0))
                    .addOnCompleteListener(ApiKeyCompleteLogger.INSTANCE)
            }
            if (key.isEmpty()) return@launch
            if (DatabaseHelper.instance == null) {
                DatabaseHelper.instance = Room.databaseBuilder(
                    BaseApplication.context,
                    DatabaseHelper::class.java,
                    "my_database.db"
                ).allowMainThreadQueries().build()
            }
            DatabaseHelper.instance.getDao().insert(key)
            // The widgets placed before the key was stored are drawn again with the day.
            WidgetRefresher.refresh(BaseApplication.context)
        }
    }
}

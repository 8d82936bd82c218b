package app.share

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.scan.AppLoader
import app.scan.IconLoader
import app.ui2.FabUtils
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.zennolix.app.glassifydark.R
import kotlinx.coroutines.launch
import model.ItemModel

/**
 * The icon request screen: the apps to pick from (IconLoader) and a send button (ShareFilesTask).
 * It owns the lists (AppLoader) and hands the send task its callback. No menu or route of the
 * app opens it; it is started by its class.
 */
open class IconRequestActivity : AppCompatActivity(), AppLoader {
    override val installedState = lazy { MutableLiveData<ArrayList<ItemModel>>() }
    override val extrasState = lazy { MutableLiveData<ArrayList<ItemModel>>() }
    /** The send task's reports and the limit notices as messages (an object: onStart is the activity's). */
    override val limiter: ShareCallback = object : ShareCallback {
        override fun onCheckFailed(check: ShareCheck, showDialog: Boolean) = toast(getString(R.string.request_limited))
        override fun onStart() {}
        override fun onUploaded() = toast(getString(R.string.request_sent))
        override fun onError(message: String?) = toast(message ?: getString(R.string.request_failed))
        override fun onShareIntent(intent: Intent) = startActivity(intent)
    }
    /** The listed apps, in the order of the rows. */
    val apps = ArrayList<ItemModel>()
    lateinit var list: ListView

    override fun installedApps() = installedState.value.value ?: ArrayList()
    override fun extraApps() = extrasState.value.value ?: ArrayList()
    override fun context(): Context = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = ListView(this).apply { choiceMode = ListView.CHOICE_MODE_MULTIPLE }
        val send = ExtendedFloatingActionButton(this)
        FabUtils.setButtonTextAndIcon(send, getString(R.string.request_send), android.R.drawable.ic_menu_send, true, false)
        send.setOnClickListener { send() }
        setContentView(FrameLayout(this).apply {
            addView(list)
            addView(send, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        })
        val show = Observer<ArrayList<ItemModel>> {
            apps.clear()
            apps.addAll(installedApps())
            apps.addAll(extraApps())
            list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, apps.map { it.name })
        }
        installedState.value.observe(this, show)
        extrasState.value.observe(this, show)
        lifecycleScope.launch { IconLoader(this@IconRequestActivity, false) }
    }

    /** Sends the checked apps. */
    fun send() {
        if (ShareManager.isBusy) return
        val picked = apps.filterIndexedTo(ArrayList()) { i, _ -> list.isItemChecked(i) }
        ShareManager.isBusy = true
        lifecycleScope.launch {
            ShareFilesTask(false, 0, this@IconRequestActivity, picked, limiter, getString(R.string.request_send))()
        }
    }

    private fun toast(text: String) = Toast.makeText(this, text, Toast.LENGTH_LONG).show()
}

package app.intent

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.text.HtmlCompat

/** An email share: address, subject, body (HTML when html is set) and an attached file. */
class ShareIntentBuilder(private val to: String?, private val subject: String?,
                         private val body: String, private val title: String) {
    var html = false
    var stream: Uri? = null

    /** The chooser (titled title) of the ACTION_SEND intent. */
    fun build(context: Context): Intent {
        val send = Intent(Intent.ACTION_SEND)
            .setType(if (stream != null) "application/zip" else "text/plain")
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT,
                if (html) HtmlCompat.fromHtml(body, HtmlCompat.FROM_HTML_MODE_LEGACY) else body)
        stream?.let {
            send.putExtra(Intent.EXTRA_STREAM, it).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        return Intent.createChooser(send, title)
    }
}

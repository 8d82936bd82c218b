/*
 * Runs one share request for a list of items, either uploading an icon archive to a server or
 * building an email-style share intent. Unless it is a bundle, the request is first checked by
 * ShareManager, and a non-NORMAL status stops it at onCheckFailed. Otherwise ExportIconsTask
 * builds the archive, with useAppName driven by a server key resource and keepAlpha by isBundle.
 * The callback then receives onUploaded, onShareIntent or onError. Each StateUpdateTask runs on
 * the IO dispatcher, and ShareManager.isBusy is cleared at the end.
 */
package app.share

import com.zennolix.app.glassifydark.R
import androidx.fragment.app.FragmentActivity
import app.compat.ContextResources
import app.billing2.StringUtils
import app.intent.ShareIntentBuilder
import app.util.AndroidFileUtils
import app.util.onError
import app.widgets2.ItemModel
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShareFilesTask(val isBundle: Boolean, val sourceKind: Int, val context: FragmentActivity?, val items: ArrayList<ItemModel>, val callback: ShareCallback, val shareTag: String) {
    suspend operator fun invoke() {
        val normal = ShareStatus.NORMAL
        // Bundles skip ShareManager.checkShare and are treated as ready with their given
        // sourceKind.
        val readyResult: ShareCheck = if (isBundle) {
            ShareCheck(normal, sourceKind)
        } else {
            ShareManager.checkShare(context, items, true)
        }
        // The status is compared by reference with ShareStatus.NORMAL.
        if (readyResult.status !== normal) {
            callback.onCheckFailed(readyResult, true)
        } else {
            callback.onStart()
            val title = ContextResources.string(context, R.string.request_server_key)
            // a non-blank string here selects the upload instead of a share intent
            val isBlank = StringUtils.hasText(title)
            // The same flag sets useAppName in the export, so uploaded archives name icons by
            // package name.
            val saveResult = withContext(Dispatchers.IO) { ExportIconsTask(context, items, isBlank, isBundle)() }
            val archiveFile = saveResult.first
            val archiveName = saveResult.second
            // StateUpdateTask runs with false once the export is done, and with true again only
            // after an upload.
            withContext(Dispatchers.IO) { StateUpdateTask(context, false)() }
            if (isBlank) {
                val r = ContextResources.string(context, R.string.request_server_url)
                // A null first value, which UploadArchiveTask returns when the request threw,
                // counts as a failure just like false.
                val r1: Pair<Boolean?, String?> = if (archiveFile == null) Pair(false, "File does not exist!") else {
                    withContext(Dispatchers.IO) { UploadArchiveTask(archiveFile, r, title, archiveName)() }
                }
                if (r1.first == true) callback.onUploaded() else callback.onError(r1.second)
                // The share is recorded with the item count whether or not the upload succeeded.
                ShareManager.onShared(context, items.size)
                withContext(Dispatchers.IO) { StateUpdateTask(context, true)() }
            } else {
                if (context == null || archiveFile == null) {
                    callback.onError("Unable to save files!")
                } else {
                    val subject = ContextResources.stringOrNull(context, R.string.request_email)
                    val text =
                        if (isBundle) ContextResources.stringOrNull(context, R.string.request_bundle_subject)
                        else ContextResources.stringOrNull(context, R.string.request_subject)
                    // Both the subject and the body text must come from non-blank resources;
                    // otherwise no intent is built.
                    if (!StringUtils.hasText(subject) || !StringUtils.hasText(text)) {
                        callback.onError()
                    } else {
                        val htmlText = StringBuilder()
                        // Each item adds its name, component info and a store page link, with a
                        // blank line between items.
                        for (i in items.indices) {
                            val item = items[i]
                            if (i > 0) htmlText.append("<br/><br/>")
                            htmlText.append("Name: <b>").append(item.name).append("</b><br/>")
                            htmlText.append("ComponentInfo: <b>").append(item.componentInfo)
                                .append("</b><br/>")
                            htmlText.append("Link: ").append("https://play.google.com/store/apps/details?id=")
                                .append(item.packageName).append("<br/>")
                        }
                        val html = htmlText.toString()
                        val processedText = html.trim()
                        // Only an empty item list leaves this blank, since each item adds fixed
                        // labels.
                        if (StringUtils.hasText(processedText)) {
                            val uri = AndroidFileUtils.uriForFile(context, archiveFile)
                            val builder = ShareIntentBuilder(subject, text, processedText, shareTag)
                            builder.html = true
                            // With no URI for the archive, the intent is sent without an
                            // attachment.
                            if (uri != null) {
                                builder.stream = uri
                            }
                            val intent = builder.build(context)
                            ShareManager.onShared(context, items.size)
                            callback.onShareIntent(intent)
                        }
                        else {callback.onError()}
                    }
                }
            }
        }
        // The busy flag is reset after whichever branch ran, including onCheckFailed and onError.
        ShareManager.isBusy = false
    }
}

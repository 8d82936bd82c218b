/*
 * Uploads one archive file as multipart form data to the API at serverUrl. It returns whether the
 * server reported success, together with the server's message or the message of the exception that
 * was caught.
 */
package app.share

import app.api.ApiException
import app.billing2.StringUtils
import java.io.File
import java.net.URLConnection
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UploadArchiveTask(
    private val archive: File,
    private val serverUrl: String,
    private val appId: String,
    private val appKey: String?)
{
    suspend operator fun invoke() : Pair<Boolean?, String?> {
        val archive = this.archive
        var contentType = URLConnection.guessContentTypeFromName(archive.name)
        // A name with no known type falls back to the zip MIME type.
        if (contentType == null || !StringUtils.hasText(contentType))
            contentType = "application/zip"
        val multipartBody = archive.asRequestBody(contentType.toMediaType())
        // form field "archive" carrying the file under its own name
        val requestFile = MultipartBody.Part.createFormData("archive", archive.name, multipartBody)
        // This stays null when the call throws, so callers can tell a failed request from an error
        // status.
        var success: Boolean? = null
        val message = try {
            val x = ShareManager.createApi(serverUrl).upload(appId, appKey, requestFile)
            // Any status other than the string "error" counts as success.
            success = x.status != "error"
            x.message
        }
        catch (e: ApiException) {
            e.message()
        }
        catch (e: Exception) {
            e.message
        }
        return Pair(success, message)
    }
}

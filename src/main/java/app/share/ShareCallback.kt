package app.share

import android.content.Intent

/** The request screen as the send task reports to it. */
interface ShareCallback {
    fun onCheckFailed(check: ShareCheck, showDialog: Boolean)
    fun onStart()
    fun onUploaded()
    fun onError(message: String?)
    fun onShareIntent(intent: Intent)

    /** A request-limit notice is shown like a failed check. */
    fun submit(check: ShareCheck, showDialog: Boolean) = onCheckFailed(check, showDialog)
}

enum class ShareStatus { NORMAL, COUNT_LIMITED }

/** Whether a request may be sent now; requestsLeft is -1 when there is no limit. */
class ShareCheck(val status: ShareStatus, val requestsLeft: Int)

package limits

/** The request-limit notice is the share check under another name. */
typealias LimitRequest = app.share.ShareCheck
typealias LimitType = app.share.ShareStatus

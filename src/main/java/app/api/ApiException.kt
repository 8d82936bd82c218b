package app.api

/** A non-2xx answer of the request server. */
typealias ApiException = retrofit2.HttpException

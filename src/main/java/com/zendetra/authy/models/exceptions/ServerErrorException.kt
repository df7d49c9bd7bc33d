package com.zendetra.authy.models.exceptions

/**
 * A non-2xx reply: the HTTP code and the message of the server's body.
 */
class ServerErrorException(val code: Int, val errorMessage: String?) : Exception(errorMessage)

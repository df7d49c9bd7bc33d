package com.zendetra.authy.models.exceptions

import java.io.IOException

/**
 * The server could not be reached (offline, or the connection failed).
 */
class NetworkErrorException : IOException()

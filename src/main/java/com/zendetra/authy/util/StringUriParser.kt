/*
 * Splits the query of a URI string into raw, undecoded name/value pairs. The pairs are read from
 * the original text, while the scheme comes from `Uri.parse`. `init` must be called first; before
 * that, the parameter list is empty and the scheme is null.
 */
package com.zendetra.authy.util

import android.net.Uri
import java.util.StringTokenizer
import javax.inject.Inject

class StringUriParser @Inject constructor() : UriParser<String> {

    private var originalUri: String? = null
    private var parsedUri: Uri? = null

    override fun init(uri: String) {
        originalUri = uri
        parsedUri = Uri.parse(uri)
    }

    override fun getRawQueryParameters(): List<Parameter> {
        val parameters = arrayListOf<Parameter>()

        getRawQuery()?.let { rawQuery ->
            val pairs = StringTokenizer(rawQuery, "&")

            while (pairs.hasMoreElements()) {
                val pair = pairs.nextToken()

                if (pair.isNotEmpty()) {
                    val pos = pair.indexOf('=')
                    if (pos < 0) {
                        parameters.add(
                            Parameter(
                                pair,
                                ""
                            )
                        )
                    } else {
                        parameters.add(
                            Parameter(
                                pair.substring(0, pos),
                                pair.substring(pos + 1)
                            )
                        )
                    }
                }
            }
        }

        return parameters
    }

    override fun getScheme(): String? = parsedUri?.scheme

    private fun getRawQuery(): String? {
        originalUri?.let {
            // The query starts after the first `?` and runs to the end of the string, so any `#`
            // fragment stays in the last value.
            val queryIndex = it.indexOf('?')
            if (queryIndex >= 0) {
                return it.substring(queryIndex + 1)
            }
        }

        return null
    }
}

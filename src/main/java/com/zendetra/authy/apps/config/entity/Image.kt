/*
 * url and path are JVM-transient, so serializers that skip transient fields keep only eTag.
 */
package com.zendetra.authy.apps.config.entity

data class Image(
    @Transient val url: String?,
    @Transient var path: String?,
    var eTag: String?
)

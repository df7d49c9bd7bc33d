/*
 * Wraps a resolution name string. The companion holds the known names and a marker annotation.
 */
package com.zendetra.authy.apps.config.entity

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

data class Resolution(val name: String) {
    companion object {
        const val High = "high"
        const val Medium = "med"
        const val ExtraHigh = "extra_high"

        /**
         * Accepts any string, not only the three constants above.
         */
        fun fromResolutionDef(name: String) = Resolution(name)

        /**
         * SOURCE retention discards the annotation after compilation.
         */
        @Retention(AnnotationRetention.SOURCE)
        @Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
        annotation class ResolutionDef
    }
}

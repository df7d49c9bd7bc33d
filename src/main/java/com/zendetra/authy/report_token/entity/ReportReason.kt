/*
 * Models the reasons a user can pick when reporting a token, as a sealed set of data classes. Each
 * class has a fixed key string and a string-resource id for its label. Only IDidNotAddThisToken
 * carries extra help text resources and a link, and only Other holds free text.
 */
package com.zendetra.authy.report_token.entity

import com.zendetra.authy.R

sealed class ReportReason {

    abstract val key: String
    abstract val name: Int
    /**
     * Declared in the parent's body rather than a constructor, so the generated equals, hashCode
     * and copy ignore it, and a copy starts unselected.
     */
    var isSelected: Boolean = false

    data class IDidNotAddThisToken(
        override val key: String = "user_did_not_add_this_token",
        override val name: Int = R.string.i_did_not_add_this_token,
        val description: Int = R.string.i_did_not_add_this_token_description,
        val linkKeyword: Int = R.string.i_did_not_add_this_token_description_link_keyword,
        val imageKeyword: Int = R.string.i_did_not_add_this_token_description_image_keyword,
        val learnMoreUrl: String = "https://support.example/hc/en-us/articles/unexpected-token"
    ): ReportReason()

    data class OffensiveWords(
        override val key: String = "offensive_words",
        override val name: Int = R.string.offensive_words
    ): ReportReason()

    data class OffensiveImages(
        override val key: String = "offensive_images",
        override val name: Int = R.string.offensive_images
    ): ReportReason()

    /**
     * Its reason field is mutable and starts empty so the user's text can be filled in after the
     * option exists.
     */
    data class Other(
        override val key: String = "other",
        override val name: Int = R.string.other,
        var reason: String = ""
    ) : ReportReason()
}

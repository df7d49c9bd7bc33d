/*
 * Material button that opens the feature flag test screen when tapped.
 */
package com.zendetra.authy.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zendetra.authy.feature_flags.view.FeatureFlagTestActivity
import com.google.android.material.button.MaterialButton

class FeatureFlagButton : MaterialButton {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        text = "Feature flags"
        // The super constructor applies XML attributes before this runs, so this text and hidden
        // state override any set in layout; a caller must make the button visible.
        visibility = View.GONE
        setOnClickListener {
            FeatureFlagTestActivity.startActivity(context)
        }
    }
}

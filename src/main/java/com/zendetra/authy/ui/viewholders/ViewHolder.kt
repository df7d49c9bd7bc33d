package com.zendetra.authy.ui.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import butterknife.ButterKnife

/**
 * Base of the screens' view holders: inflates a layout and binds the holder's ButterKnife fields
 * to it. The screen that shows the holder calls init, postInflate and finish.
 */
abstract class ViewHolder(val context: Context) {

    lateinit var view: View
        private set

    fun inflate(@LayoutRes layout: Int): View = inflate(context, layout)

    fun inflate(context: Context, @LayoutRes layout: Int): View {
        view = LayoutInflater.from(context).inflate(layout, null, false)
        ButterKnife.bind(this, view)
        return view
    }

    open fun init() {}

    open fun postInflate() {}

    open fun finish() {}
}

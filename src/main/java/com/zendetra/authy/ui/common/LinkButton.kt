/*
 * Button that reads a URL from its styled attributes, opens it in an external viewer when tapped,
 * and reports each tap to analytics. Every constructor funnels into the three-argument form. That
 * form injects the analytics controller before rendering, because the click handler sends events
 * through it. Without a valid URL the button is hidden.
 */
package com.zendetra.authy.ui.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.webkit.URLUtil
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.models.analytics.events.EventFactory
import com.zendetra.authy.models.analytics.events.EventType
import com.zendetra.authy.models.analytics.events.LinkButtonEvent
import javax.inject.Inject

class LinkButton : AppCompatButton {

    @Inject
    lateinit var analyticsController: AnalyticsController

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        Authy.getDiComponent(context).inject(this)
        val array = context.theme.obtainStyledAttributes(
            attrs, R.styleable.LinkButton, defStyleAttr, 0
        )
        // First attribute of the LinkButton styleable holds the target URL
        val url = try {
            array.getString(0)
        } finally {
            // Recycled in finally so the typed array is released even if reading the string
            // throws.
            array.recycle()
        }
        renderView(url)
    }

    private fun renderView(url: String? = "") {
        TextViewCompat.setTextAppearance(this, R.style.LinkButton)

        // Null or malformed URLs hide the button, so a missing attribute leaves no dead link on
        // screen.
        visibility = if (URLUtil.isValidUrl(url)) View.VISIBLE else View.GONE

        setOnClickListener {
            // The event is sent before launching, so the tap is counted even when no app can open
            // the link.
            sendEvent(url)
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                ContextCompat.startActivity(context, intent, null)
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(context, context.getString(R.string.you_cant_perform_this_action), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun sendEvent(url: String?) {
        val event = EventFactory.createEvent(EventType.LINK_BUTTON_CLICKED) as LinkButtonEvent
        // The link type comes from comparing the URL with known string resources; any other URL,
        // including null, is reported as unknown.
        val linkType = when (url) {
            context.getString(R.string.PASSWORD_KNOWLEDGE_BASE_URL) -> "forgot_password"
            context.getString(R.string.PROTECTION_PIN_KNOWLEDGE_BASE_URL) -> "forgot_pin"
            context.getString(R.string.PRIVACY_POLICY_URL) -> "privacy_policy"
            else -> "unknown"
        }
        event.linkType = linkType
        analyticsController.sendLinkButtonEvent(event)
    }
}

/*
 * Builds rules with a fixed validity whose isValid getter records the rule's name in asked. It
 * checks that RoutingRulesProcessor returns the first valid rule in the order added without asking
 * the later ones. It also checks that after clear(), getFirstPassingRule throws
 * IllegalStateException.
 */
package com.zendetra.authy.models.routingRules

import android.app.Application
import android.content.Context
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoutingRulesProcessorTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val asked = mutableListOf<String>()

    private fun rule(name: String, valid: Boolean) = object : RoutingRule(context) {
        override val isValid: Boolean
            get() = valid.also { asked.add(name) }
        override val intent: Intent
            get() = Intent(name)
    }

    @Test
    fun theFirstValidRuleInAddedOrderWinsAndLaterRulesAreNotAsked() {
        val processor = RoutingRulesProcessor()
        val update = rule("update", false)
        val registration = rule("registration", true)
        processor.addRule(update)
        processor.addRule(registration)
        processor.addRule(rule("normal", true))

        assertSame(registration, processor.getFirstPassingRule())
        // "normal" is valid too but is absent from asked, so the search stopped at "registration".
        assertEquals(listOf("update", "registration"), asked)
    }

    @Test(expected = IllegalStateException::class)
    fun clearedRulesNoLongerApply() {
        val processor = RoutingRulesProcessor()
        processor.addRule(rule("normal", true))
        processor.clear()
        processor.getFirstPassingRule()
    }
}

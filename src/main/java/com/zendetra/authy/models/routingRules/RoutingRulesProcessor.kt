package com.zendetra.authy.models.routingRules

/**
 * Keeps the rules in the order they were added; that order is their priority.
 */
class RoutingRulesProcessor {

    private val rules = mutableListOf<RoutingRule>()

    fun addRule(rule: RoutingRule) {
        rules.add(rule)
    }

    fun clear() {
        rules.clear()
    }

    /**
     * The rules after the first valid one are not asked. Throws when none applies, which the rule
     * lists avoid by ending with a rule that always does.
     */
    fun getFirstPassingRule(): RoutingRule =
        rules.firstOrNull { it.isValid } ?: throw IllegalStateException("No routing rule applies")
}

package com.zendetra.authy.data.countries.entity

/**
 * A country with its international calling code.
 */
data class Country(val code: Int, val name: String)

/*
 * Joins the elements with ", ", and nulls print as "null"; for example, [1, null] gives "1, null".
 */
@file:JvmName("ListExtensionsKt")

package com.zendetra.authy.extensions

fun List<Any?>.toCommaSeparated() = this.joinToString(", ")

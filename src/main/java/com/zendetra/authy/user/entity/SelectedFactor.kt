/*
 * Selection of a factor, identified by its sid string.
 */
package com.zendetra.authy.user.entity

class SelectedFactor(val sid: String) : SelectedAccount()

/*
 * Selection of an app token, identified by its string id.
 */
package com.zendetra.authy.user.entity

class SelectedApp(val id: String) : SelectedAccount()

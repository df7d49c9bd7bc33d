package com.zendetra.authy.report_token.view

/**
 * View-type ids for the reason rows. They must stay distinct.
 */
private const val BASIC_CHECK_BOX = 0
private const val EXPLAINED_CHECK_BOX = 1
private const val INPUT_TEXT_VIEW_CHECK_BOX = 2

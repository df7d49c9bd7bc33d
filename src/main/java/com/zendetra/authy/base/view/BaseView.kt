package com.zendetra.authy.base.view

/**
 * Marker for the views of the MVP screens; each screen's contract adds its own calls.
 */
interface BaseView

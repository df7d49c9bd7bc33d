/*
 * Each option pairs a drawable for the icon with a colour resource that make applies to the
 * vertical line beside the message.
 */
package com.zendetra.authy.ui.snackbar

import com.zendetra.authy.R

enum class TwilioSnackbarOption(val icon: Int, val bottomLineColor: Int) {
    ERROR(R.drawable.ic_error, R.color.snackbar_error_vertical_line_background),
    WARNING(R.drawable.ic_warning, R.color.snackbar_warning_vertical_line_background),
    SUCCESS(R.drawable.ic_success, R.color.snackbar_success_vertical_line_background),
    INFORMATION(R.drawable.ic_info, R.color.snackbar_info_vertical_line_background)
}

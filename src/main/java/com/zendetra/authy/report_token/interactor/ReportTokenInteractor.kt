/*
 * Holds the fixed list of report reasons and turns the user's selection into a report request.
 * fetchReasons returns the list object itself, so any isSelected or reason values set on those
 * objects are what validateReasonOptionSelected and submitReport later read. submitReport collects
 * the selected keys and optional free text, calls the repository and sends the result back through
 * the nullable output.
 */
package com.zendetra.authy.report_token.interactor

import com.zendetra.authy.apps.authy.repository.AuthyAppsRepository
import com.zendetra.authy.extensions.launch
import com.zendetra.authy.models.exceptions.ServerErrorException
import com.zendetra.authy.models.movingFactor.MovingFactor
import com.zendetra.authy.report_token.ReportTokenContracts
import com.zendetra.authy.report_token.entity.ReportReason
import com.zendetra.authy.report_token.entity.ReportReason.IDidNotAddThisToken
import com.zendetra.authy.report_token.entity.ReportReason.OffensiveImages
import com.zendetra.authy.report_token.entity.ReportReason.OffensiveWords
import com.zendetra.authy.report_token.entity.ReportReason.Other
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher

class ReportTokenInteractor @Inject constructor(
  @Named("main") private val mainDispatcher: CoroutineDispatcher,
  private val authyAppsRepository: AuthyAppsRepository,
  private val movingFactor: MovingFactor.Corrector,
) : ReportTokenContracts.Interactor {

  /**
   * Every result is delivered with a safe call, so while output is null, results are dropped
   * without error.
   */
  override var output: ReportTokenContracts.Interactor.Output? = null

  /**
   * Key order in a report follows this list order, because reasonsSelectedKeys filters it without
   * sorting.
   */
  var reasons: List<ReportReason> = listOf(
    IDidNotAddThisToken(),
    OffensiveWords(),
    OffensiveImages(),
    Other()
  )

  override fun fetchReasons(): List<ReportReason> = reasons

  /**
   * At least one selected reason leads to optionSelected; an empty selection leads to
   * noReasonOptionSelected.
   */
  override fun validateReasonOptionSelected() {
    if (reasons.any { it.isSelected }) {
      output?.optionSelected()
    } else {
      output?.noReasonOptionSelected()
    }
  }

  override fun submitReport(
    authyAppSerialId: Long,
    hideToken: Boolean
  ) {
    mainDispatcher.launch {
      // Selection is read once when the coroutine starts, so changes made while the request is
      // running are not sent.
      val reasonsSelectedKeys = reasonsSelectedKeys()
      val otherReasonMessage = otherReasonMessage()

      try {
        val authyResponseMessage =
          authyAppsRepository.reportApp(authyAppSerialId, reasonsSelectedKeys, otherReasonMessage.orEmpty())
        // On success, the token is hidden first if requested, then the reported date is stored,
        // and only then is output notified. A failed response passes the server's message to
        // errorReporting instead.
        if (authyResponseMessage.isSucessful()) {
          if (hideToken) {
            authyAppsRepository.hideApp(authyAppSerialId)
          }
          authyAppsRepository.setAppReportedDate(authyAppSerialId, movingFactor.getCurrentTime())
          output?.tokenReported(authyResponseMessage.message)
        } else {
          output?.errorReporting(authyResponseMessage.message)
        }
      } catch (exception: Exception) {
        // ServerErrorException supplies its own errorMessage; any other exception falls back to
        // message, which can be null.
        val message = if (exception is ServerErrorException) {
          exception.errorMessage
        } else {
          exception.message
        }
        output?.errorReporting(message)
      }
    }
  }

  /**
   * For example, with OffensiveWords and Other selected, this gives their two keys in that order;
   * with nothing selected, it gives an empty list.
   */
  private fun reasonsSelectedKeys(): List<String> =
    reasons.filter { it.isSelected }.map { it.key }

  /**
   * The free-text reason is sent only when an Other option is selected. Otherwise it is null (sent as empty).
   */
  private fun otherReasonMessage(): String? {
    // If the list held several Other items, the text would come from the first one, even when only
    // a later one is selected.
    val otherOptions = reasons.filterIsInstance<Other>()
    return if (otherOptions.any { it.isSelected }) {
      (reasons.first { it is Other } as Other).reason
    } else {
      null
    }
  }
}

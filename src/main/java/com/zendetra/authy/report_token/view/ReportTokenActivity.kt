/*
 * Screen for reporting a token, identified by its serial id. The presenter comes from a
 * report-token subcomponent; it fetches the reasons shown in a RecyclerView and checks on submit
 * that one is chosen. The activity then asks for confirmation and sends the serial id together
 * with the yes/no answer. The View methods below are the presenter's callbacks for loading,
 * reasons, errors and success.
 */
package com.zendetra.authy.report_token.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.base.view.BaseActivity
import com.zendetra.authy.databinding.ActivityReportTokenBinding
import com.zendetra.authy.report_token.ReportTokenContracts
import com.zendetra.authy.report_token.di.ReportTokenModule
import com.zendetra.authy.report_token.entity.ReportReason
import com.zendetra.authy.report_token.presenter.ReportTokenPresenter
import com.zendetra.authy.ui.dialogs.ProgressDialogFragment
import javax.inject.Inject

/**
 * Reports an own-app token: the reasons picked (and the text typed for "Other") go to the server;
 * the server's message comes back to the caller as EXTRA_REPORT_TOKEN_MESSAGE with RESULT_OK.
 */
class ReportTokenActivity : BaseActivity<ReportTokenContracts.View, ReportTokenPresenter>(), ReportTokenContracts.View {

    /**
     * Set by ReportTokenActivity_MembersInjector, reached through inject().
     */
    @Inject
    lateinit var reportTokenPresenter: ReportTokenPresenter

    /**
     * Returns null until injection has run, so every call goes through presenter?. and calls made
     * before injection are skipped.
     */
    override fun getPresenter(): ReportTokenPresenter? =
        if (::reportTokenPresenter.isInitialized) reportTokenPresenter else null

    override fun getView(): ReportTokenContracts.View = this

    /**
     * Lazy so layoutInflater is read only once the activity exists; no locking is used because the
     * binding is read from UI callbacks.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityReportTokenBinding.inflate(layoutInflater) }

    private val adapter = ReportTokenReasonAdapter()

    /**
     * Falls back to 0 when the intent has no serial id; getIntent always puts one in.
     */
    private val serialId: Long
        get() = intent.getLongExtra(EXTRA_SERIAL_ID, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.reasonList.layoutManager = LinearLayoutManager(this)
        binding.reasonList.adapter = adapter
        // Only validation runs here; the report itself is sent after OK is pressed in
        // showReportConfirmationDialog.
        binding.submit.setOnClickListener { presenter?.validateReasonOptionSelected() }
        // Reasons are fetched on every onCreate, including after the activity is recreated.
        presenter?.fetchReasons()
    }

    override fun inject() {
        Authy.getDiComponent(this).plus(ReportTokenModule()).inject(this)
    }

    override fun showLoader() {
        ProgressDialogFragment.show(supportFragmentManager)
    }

    override fun hideLoader() {
        ProgressDialogFragment.dismiss(supportFragmentManager)
    }

    override fun showReasons(reportReasons: List<ReportReason>) {
        // Replaces the list the adapter shows with the presenter's latest reasons.
        adapter.submitList(reportReasons)
    }

    override fun showNoReasonOptionSelected() {
        Toast.makeText(this, R.string.report_token_no_reason_selected, Toast.LENGTH_SHORT).show()
    }

    override fun showReportConfirmationDialog() {
        // Cancel does nothing, so the chosen reasons stay and the user can change them and submit
        // again.
        AlertDialog.Builder(this)
            .setMessage(R.string.report_token_confirmation)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                presenter?.submitReport(serialId, binding.answerYes.isChecked)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun showErrorResponse(message: String?) {
        // Falls back to a generic error text when the presenter passes no message.
        Toast.makeText(this, message ?: getString(R.string.report_token_error), Toast.LENGTH_LONG).show()
    }

    override fun tokenSuccessfullyReported(message: String) {
        // Hands the server message back with RESULT_OK so the caller can show it after this screen
        // closes.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_REPORT_TOKEN_MESSAGE, message))
        finish()
    }

    companion object {
        const val EXTRA_SERIAL_ID = "extras.report_token_serial_id"
        const val EXTRA_REPORT_TOKEN_MESSAGE = "extras.report_token_message"

        /**
         * Building the start intent here keeps the serial id under EXTRA_SERIAL_ID, the key the
         * serialId getter reads.
         */
        fun getIntent(context: Context, serialId: Long): Intent =
            Intent(context, ReportTokenActivity::class.java).putExtra(EXTRA_SERIAL_ID, serialId)
    }
}

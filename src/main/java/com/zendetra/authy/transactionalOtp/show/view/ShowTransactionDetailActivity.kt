/*
 * Shows one transaction for approval. The transaction arrives as JSON in an intent extra, and the
 * screen then fills itself through a chain of presenter callbacks: showApp starts payload loading,
 * showTransactionPayload starts TOTP generation, and updateTimer refreshes the countdown. Back, Up
 * and the error dialog all lead to the scan screen, while Done only finishes. Presenter calls are
 * skipped while the presenter has not been injected.
 */
package com.zendetra.authy.transactionalOtp.show.view

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.apps.entity.AuthyApp
import com.zendetra.authy.base.view.BaseActivity
import com.zendetra.authy.databinding.ActivityShowTransactionDetailBinding
import com.zendetra.authy.transactionalOtp.entity.Transaction
import com.zendetra.authy.transactionalOtp.entity.TransactionPayload
import com.zendetra.authy.transactionalOtp.show.ShowTransactionDetailContracts
import com.zendetra.authy.transactionalOtp.show.presenter.ShowTransactionDetailPresenter
import com.zendetra.authy.util.DialogHelper
import java.util.concurrent.TimeUnit
import com.google.gson.Gson
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class ShowTransactionDetailActivity : BaseActivity<ShowTransactionDetailContracts.View, ShowTransactionDetailPresenter>(), ShowTransactionDetailContracts.View {

    @Inject
    lateinit var transactionDetailPayloadPresenter: ShowTransactionDetailPresenter

    /**
     * Created lazily without locking; the first read is the setContentView call in onCreate.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityShowTransactionDetailBinding.inflate(layoutInflater) }

    private lateinit var transaction: Transaction

    var errorDialog : AlertDialog? = null

    /**
     * Returns null until inject has set the field, which is why every caller uses a safe call.
     */
    override fun getPresenter() : ShowTransactionDetailPresenter? {
        return if (::transactionDetailPayloadPresenter.isInitialized) {
            transactionDetailPayloadPresenter
        } else null
    }

    override fun getView(): ShowTransactionDetailContracts.View {
        return this
    }

    override fun inject() {
        Authy.getComponentBuilder(this).showTransactionalOtpModule(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // If the extra is missing, transaction stays uninitialized, and the next check closes the
        // screen.
        if (intent.hasExtra(TRANSACTION_DETAIL))
            transaction = Gson().fromJson(intent.getStringExtra(TRANSACTION_DETAIL), Transaction::class.java)

        if (::transaction.isInitialized)
            getPresenter()?.findApp(transaction.appSerialId)
        else {
            // finish does not end onCreate, so setupActionBar still runs afterwards.
            finish()
        }
        setupActionBar()
    }

    private fun setupActionBar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.transaction)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.transaction_detail_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Up behaves like the back key: the presenter is told, then the scan screen is requested. Done
     * finishes this screen without opening the scan screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                getPresenter()?.backButtonPressed()
                goToScanTransaction()
                return true
            }
            R.id.done -> {
                getPresenter()?.doneButtonPressed()
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The default back handling is replaced, so this activity is not finished here; the presenter
     * is asked to open the scan screen instead.
     */
    override fun onBackPressed() {
        getPresenter()?.backButtonPressed()
        goToScanTransaction()
    }

    private fun goToScanTransaction() {
        getPresenter()?.goToScanTransaction(transaction.appSerialId)
    }

    /**
     * Payload loading starts only after the header is filled, so the views fill in order: app,
     * then payload, then TOTP.
     */
    override fun showApp(app: AuthyApp) {
        binding.appLogo.setImageBitmap(app.logoImage)
        binding.appName.text = app.name
        getPresenter()?.loadTransactionPayload(transaction)
    }

    override fun showTOTP(totp: String) {
        binding.txtTokenOtp.text = totp
    }

    override fun showTransactionPayload(transactionPayload: TransactionPayload) {
        binding.message.text = transactionPayload.message

        with(binding.detailsList) {
            layoutManager = LinearLayoutManager(this@ShowTransactionDetailActivity)
            adapter = TransactionDetailAdapter(transactionPayload.details)
        }
        // The TOTP is requested only once the payload is on screen, which continues the chain
        // started in showApp.
        getPresenter()?.generateTOTP(transaction)
    }

    /**
     * The label shows whole seconds plus one. For example, 4500 ms gives 4 + 1 = "5", exactly 4000
     * ms also gives "5", and 999 ms gives "1". The millisecond values are cast to Int for the
     * timer view.
     */
    override fun updateTimer(remainingTimeInMillis: Long, totalTimeInMillis: Long) {
        binding.timer.setText(TimeUnit.MILLISECONDS.toSeconds(remainingTimeInMillis)
                .plus(1L)
                .toString())
        binding.timer.currentTime = remainingTimeInMillis.toInt()
        binding.timer.setTotalTime(totalTimeInMillis.toInt())
    }

    /**
     * Any earlier dialog is dismissed first, so repeated errors leave only one on screen; its
     * button leads to the scan screen.
     */
    override fun onError() {
        errorDialog?.dismiss()
        errorDialog = DialogHelper.getSimpleDialog(
                R.string.error_showing_transaction_detail_title,
                R.string.error_showing_transaction_detail_message,
                this) { _, _ -> goToScanTransaction() }

        errorDialog?.show()
    }

    companion object {
        const val TRANSACTION_DETAIL = "transaction_detail"

        /**
         * Serializes the transaction to JSON under TRANSACTION_DETAIL, the same key that onCreate
         * reads back with Gson.
         */
        fun startActivity(transaction: Transaction, context: Context) {
            val intent = Intent(context, ShowTransactionDetailActivity::class.java)
            intent.putExtras(generateBundle(transaction))
            context.startActivity(intent)
        }

        private fun generateBundle(transaction: Transaction) = Bundle().apply {
            this.putString(TRANSACTION_DETAIL, Gson().toJson(transaction))
        }
    }
}

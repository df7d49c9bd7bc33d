/*
 * Lists transaction details in a RecyclerView, one row per map entry. Each row is a single line in
 * which a title built from the key and the value that follows get different text colours. The
 * entries are copied into a list at construction, so rows appear in the map's iteration order.
 */
package com.zendetra.authy.transactionalOtp.show.view

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zendetra.authy.R
import com.zendetra.authy.databinding.RowTransactionDetailBinding

class TransactionDetailAdapter(map: Map<String, String>) : RecyclerView.Adapter<TransactionDetailAdapter.TransactionDetailViewHolder>() {

    /**
     * Copying the entries into a list lets onBindViewHolder reach them by position.
     */
    private val transactionDetailList = mutableListOf<Map.Entry<String,String>>().apply {
        addAll(map.entries)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionDetailViewHolder {
        return TransactionDetailViewHolder(RowTransactionDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount() = transactionDetailList.size

    override fun onBindViewHolder(holder: TransactionDetailViewHolder, position: Int) {
        holder.bind(transactionDetailList[position])
    }

    class TransactionDetailViewHolder(val binding: RowTransactionDetailBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(transactionDetail: Map.Entry<String, String>) {
            binding.detailText.setText(getSpannableString(transactionDetail), TextView.BufferType.SPANNABLE)
        }

        private fun getSpannableString(transactionDetail: Map.Entry<String, String>): SpannableString {
            // The title is the transaction_detail string resource formatted with the key; the
            // value is appended directly after it, with no separator added here.
            val title = itemView.context.getString(R.string.transaction_detail, transactionDetail.key)
            val description = transactionDetail.value
            val spannable = SpannableString("$title$description")

            // The two spans split at title.length. For a 6-character title and a 4-character
            // value, indices 0 to 6 get the default colour and 6 to 10 the grayish one.
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
            spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.default_text_view)),
                    0,
                    title.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.grayish_text_view)),
                    title.length,
                    "$title$description".length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            return spannable
        }
    }
}

/*
 * Shows countries in a RecyclerView and filters them by a search query. submitList stores the full
 * list as the filter's source and also sends it to the AsyncListDiffer for display. The Filter
 * searches that source and sends its matches through the same differ, so the rows show either the
 * full list or a subset of it. Row clicks are reported through onItemClick.
 */
package com.zendetra.authy.presentation.countries.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zendetra.authy.data.countries.entity.Country
import com.zendetra.authy.databinding.RowCountryBinding

class CountrySelectorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    var onItemClick: ((Country) -> Unit)? = null
    /**
     * Unfiltered source for every search; filtering never narrows an already filtered list.
     */
    private var initialList = listOf<Country>()
    /**
     * Rows are matched by country code, and a matched row is rebound only when equals reports a
     * change.
     */
    private val diffCallback = object : DiffUtil.ItemCallback<Country>() {
        override fun areItemsTheSame(oldItem: Country, newItem: Country) =
            oldItem.code == newItem.code

        override fun areContentsTheSame(oldItem: Country, newItem: Country) =
            oldItem == newItem
    }
    /**
     * Diffs each submitted list against the current one off the main thread, then dispatches the
     * item updates to this adapter.
     */
    private val differ = AsyncListDiffer(this, diffCallback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            RowCountryBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ItemViewHolder)?.bind(differ.currentList[position])
    }

    override fun getItemCount() = differ.currentList.size

    /**
     * A new list replaces any filtered view with the full list; the current query is not reapplied
     * until the filter runs again.
     */
    fun submitList(list: List<Country>) {
        differ.submitList(list)
        initialList = list.toMutableList()
    }

    private fun filteredList(list: List<Country>) {
        differ.submitList(list)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * An empty query matches every country, because every string contains the empty
             * string. A query of "1" matches code 1 and also code 61.
             */
            override fun performFiltering(filter: CharSequence?): FilterResults {
                // Matches the query against the country name or its numeric code, ignoring case
                val filteredList = initialList.filter {
                    it.name.contains(filter.toString(), true) || (it.code.toString())
                        .contains(filter.toString(), true)
                }.toMutableList()
                val results = FilterResults()
                results.values = filteredList
                return results
            }

            /**
             * The matches replace the displayed list through the differ, which computes the row
             * changes.
             */
            override fun publishResults(filter: CharSequence?, results: FilterResults?) {
                (results?.values as? MutableList<Country>)?.let { filteredList(it) }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Inner, so the click listener reads onItemClick when the click happens; a callback set after
     * binding still applies.
     */
    inner class ItemViewHolder(private val binding: RowCountryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(country: Country) {
            binding.countryName.text = country.name
            binding.root.setOnClickListener {
                onItemClick?.invoke(country)
            }
        }
    }
}

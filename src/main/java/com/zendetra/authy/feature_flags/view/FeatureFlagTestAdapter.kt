/*
 * Binds a list of feature flags to checkbox rows in a RecyclerView. Each row shows the flag title
 * and its enabled state. A user toggle updates that item's isEnabled and then calls
 * onItemCheckedListener, which the activity sets to reach its presenter.
 */
package com.zendetra.authy.feature_flags.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zendetra.authy.databinding.RowFeatureFlagTestBinding
import com.zendetra.authy.feature_flags.entity.Feature
import com.zendetra.authy.feature_flags.entity.FeatureFlagTesting

class FeatureFlagTestAdapter : ListAdapter<FeatureFlagTesting, FeatureFlagTestAdapter.FeatureFlagViewHolder>(
    DataItemDiff()
) {

    /**
     * While this is null, toggles still update the item's isEnabled but nobody else is told.
     */
    var onItemCheckedListener: ((Feature, Boolean) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureFlagViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RowFeatureFlagTestBinding.inflate(inflater, parent, false)
        return FeatureFlagViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FeatureFlagViewHolder, position: Int) {
        // The item comes from the list last passed to submitList.
        holder.bind(getItem(position))
    }

    inner class FeatureFlagViewHolder(val binding: RowFeatureFlagTestBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(feature: FeatureFlagTesting) = with(binding) {
            // Drop the listener of a previously bound item before changing the state
            checkbox.setOnCheckedChangeListener(null)
            checkbox.text = feature.featureFlag.title
            // Setting isChecked while the old listener is detached keeps a recycled row from
            // reporting a toggle that the user did not make.
            checkbox.isChecked = feature.isEnabled

            checkbox.setOnCheckedChangeListener { _, isChecked ->
                feature.isEnabled = isChecked
                onItemCheckedListener?.invoke(feature.featureFlag, isChecked)
            }
        }
    }

}

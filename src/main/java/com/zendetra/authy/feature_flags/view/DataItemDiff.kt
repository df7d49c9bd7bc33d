package com.zendetra.authy.feature_flags.view

import androidx.recyclerview.widget.DiffUtil
import com.zendetra.authy.feature_flags.entity.FeatureFlagTesting

/**
 * Rows are the same item when they show the same flag key.
 */
class DataItemDiff : DiffUtil.ItemCallback<FeatureFlagTesting>() {
    override fun areItemsTheSame(oldItem: FeatureFlagTesting, newItem: FeatureFlagTesting): Boolean =
        oldItem.featureFlag.key == newItem.featureFlag.key

    override fun areContentsTheSame(oldItem: FeatureFlagTesting, newItem: FeatureFlagTesting): Boolean =
        oldItem == newItem
}

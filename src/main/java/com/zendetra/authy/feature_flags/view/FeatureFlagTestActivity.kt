/*
 * Shows a screen where each feature flag can be switched on or off with a checkbox. onCreate sets
 * the layout and asks the presenter for the flags. The presenter then calls showFeatureList back
 * through FeatureFlagTestView. Each checkbox change is sent back to the presenter through
 * toggleFeature.
 */
package com.zendetra.authy.feature_flags.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zendetra.authy.Authy
import com.zendetra.authy.base.view.BaseActivity
import com.zendetra.authy.databinding.ActivityFeatureFlagTestBinding
import com.zendetra.authy.feature_flags.entity.FeatureFlagTesting
import com.zendetra.authy.feature_flags.presenter.FeatureFlagTestPresenter
import javax.inject.Inject

class FeatureFlagTestActivity : BaseActivity<FeatureFlagTestView, FeatureFlagTestPresenter>(),
    FeatureFlagTestView {

    /**
     * The binding is created on first access, which is the setContentView call in onCreate. NONE
     * skips locking, so it must only be touched on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityFeatureFlagTestBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var featureFlagTestPresenter: FeatureFlagTestPresenter

    override fun getPresenter(): FeatureFlagTestPresenter? {
        // Null until injection has happened
        return if (::featureFlagTestPresenter.isInitialized) featureFlagTestPresenter else null
    }

    override fun inject() {
        Authy.getDiComponent(this).inject(this)
    }

    override fun getView(): FeatureFlagTestView {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // If injection has not run yet, presenter is null and no flags are fetched.
        presenter?.fetchFeatureFlags()
    }

    override fun showFeatureList(featureFlags: List<FeatureFlagTesting>) {
        // Each call builds a fresh adapter, so any earlier list and listener are replaced instead
        // of diffed.
        binding.featureList.adapter = FeatureFlagTestAdapter().apply {
            submitList(featureFlags)
            // This passes the flag and its new checked state to the presenter.
            onItemCheckedListener = { feature, checked ->
                presenter?.toggleFeature(feature, checked)
            }
        }
    }

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, FeatureFlagTestActivity::class.java)
            context.startActivity(intent)
        }
    }
}

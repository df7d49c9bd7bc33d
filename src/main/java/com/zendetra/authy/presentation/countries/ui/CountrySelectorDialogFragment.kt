/*
 * A dialog that lets the user pick a country and returns its numeric code as a fragment result.
 * onAttach injects the view model factory. onViewCreated then observes the view model's state,
 * renders each state's country list into the adapter, connects the search box to the adapter's
 * filter and sets the dialog's width. Choosing a row posts the code under COUNTRY_KEY and closes
 * the dialog.
 */
package com.zendetra.authy.presentation.countries.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.base.observe
import com.zendetra.authy.base_mvi.presentation.mvi.MVIView
import com.zendetra.authy.databinding.DialogCountrySelectorBinding
import com.zendetra.authy.extensions.onChange
import com.zendetra.authy.extensions.setWidthPercent
import com.zendetra.authy.extensions.viewBinding
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorViewModel
import com.zendetra.authy.presentation.countries.mvi.CountrySelectorViewState
import javax.inject.Inject

class CountrySelectorDialogFragment :
    DialogFragment(R.layout.dialog_country_selector),
    MVIView<CountrySelectorViewState> {
    @Inject
    lateinit var factory: ViewModelProvider.Factory
    val viewModel: CountrySelectorViewModel by viewModels {
        factory
    }
    private val adapter = CountrySelectorAdapter()
    val binding by viewBinding(
        DialogCountrySelectorBinding::bind
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The factory must be injected here because the viewModels delegate reads it when
        // viewModel is first used, which is in onViewCreated.
        Authy.getComponentBuilder(context).countrySelectorComponent().create()
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(
            viewModel.viewState,
            viewLifecycleOwner,
            ::render
        )

        binding.countryList.let {
            it.adapter = adapter
            it.addItemDecoration(
                DividerItemDecoration(
                    ContextThemeWrapper(it.context, R.style.BaseAuthyTheme),
                    DividerItemDecoration.VERTICAL
                )
            )
        }
        // The caller receives the choice by listening for COUNTRY_KEY and reading the
        // EXTRA_COUNTRY_CODE integer.
        adapter.onItemClick = {
            setFragmentResult(COUNTRY_KEY, Bundle().apply { putInt(EXTRA_COUNTRY_CODE, it.code) })
            dismiss()
        }
        binding.searchQuery.onChange {
            adapter.filter.filter(it)
        }
        setWidthPercent(90)
    }

    /**
     * Each state submits the full list again, which replaces any filtered rows the user is seeing.
     */
    override fun render(state: CountrySelectorViewState) {
        adapter.submitList(state.countries)
    }

    /**
     * Keys shared with the fragment that listens for this dialog's result.
     */
    companion object {
        const val COUNTRY_KEY = "key.country"
        const val EXTRA_COUNTRY_CODE = "extras.country_code"
    }
}

/*
 * Lets the user pick a country and then a language for displaying currency, and passes both codes
 * back to the previous screen as a fragment result on leaving. onCreateView builds the view model
 * from the navigation arguments. setupSpinners then wires each spinner to a LiveData stream:
 * countries feeds the first spinner, and hideLoadingState, which carries the language list, feeds
 * the second. Picking a country makes the view model rebuild the language list, and the second
 * observer reloads it. The ready flags stop the listeners from forwarding selections until a
 * second after each list is first shown.
 */
package lv.zalvevan.droid.landlordy.ui.settings

import app.binding.adapters.SpinnerItemAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.attr.BaseFragment
import app.attr.ReportBaseViewModel
import app.databinding.DisplayCurrencySelectBinding
import lv.zalvevan.droid.landlordy.R
import app.settings.LLDDisplayCurrencySelectFragmentArgs
import app.settings.DisplayCurrencySelectViewModelFactory

/**
 * Display currency selection
 */
class LLDDisplayCurrencySelectFragment : BaseFragment() {

    companion object

    private lateinit var binding: DisplayCurrencySelectBinding
    override lateinit var viewModel: LLDDisplayCurrencySelectViewModel

    /**
     * Stays false until one second after the country list is first applied. Until then, selection
     * events from setSelection during setup, or from attaching the listener, are not sent to the
     * view model. Once true it is never reset.
     */
    private var countryReady = false
    private var languageReady = false

    private val args: LLDDisplayCurrencySelectFragmentArgs by navArgs()

    /**
     * Adds choices to the spinner and prepares for user interaction
     */
    private fun setupSpinners() {
        val ctx0 = requireContext()
        val spinner0 = binding.firstSpinner
        val countryAdapter = SpinnerItemAdapter(ctx0, R.string.currency_select_country, false, spinner0)
        val selectedListener0 = CountrySpinnerListener()

        // Fires with the initial list set in the view model's init, and again after every
        // selectCountry, which posts the same list with a new position.
        viewModel.countries.observe(viewLifecycleOwner) { data ->
            (data ?: return@observe).apply countries@{
                // The country list itself does not change after a selection, so it is loaded only
                // once; later updates only move the selection.
                if (countryAdapter.isEmpty) {
                    countryAdapter.addAll(this.countryList)
                }
                binding.firstSpinner.apply {
                    if (adapter == null) {
                        adapter = countryAdapter
                    }
                    // Passing false turns off the selection animation. The position comes from the
                    // view model, so the spinner mirrors its state when the view is recreated too.
                    setSelection(this@countries.selection, false)
                    if (onItemSelectedListener == null) {
                        onItemSelectedListener = selectedListener0
                    }
                    // Every update posts another delayed task, and each task only sets the flag to
                    // true again.
                    postDelayed({
                        countryReady = true
                    }, 1000)
                }
            }
        }


        val ctx = requireContext()
        val spinner = binding.secondSpinner
        val languageAdapter = SpinnerItemAdapter(ctx, R.string.currency_select_language, false, spinner)
        val selectedListener = LanguageSpinnerListener()

        viewModel.hideLoadingState.observe(viewLifecycleOwner) { data ->
            (data ?: return@observe).apply languages@{
                // Unlike the country list, the language list is replaced whenever a new country is
                // picked, so the adapter is emptied before the new entries go in.
                languageAdapter.clear()
                languageAdapter.addAll(this.languageList)
                binding.secondSpinner.apply {
                    if (adapter == null) {
                        adapter = languageAdapter
                    }
                    setSelection(this@languages.selection, false)
                    if (onItemSelectedListener == null) {
                        onItemSelectedListener = selectedListener
                    }
                    postDelayed({
                        languageReady = true
                    }, 1000)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_display_currency_select, container, false)
        val vmf = DisplayCurrencySelectViewModelFactory(args.countryCode, args.languageCode)
        viewModel = ViewModelProvider(this, vmf)[LLDDisplayCurrencySelectViewModel::class.java]
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        setupSpinners()

        // Tied to the view lifecycle, so the callback is removed with the view. The back button
        // takes the same path as the up action, so the result is set before leaving either way.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navigateUp()
        }

        return binding.root
    }

    override fun navigateUp() {
        // Both getters throw if no country or language is selected.
        val selectedCountryCode = viewModel.getSelectedCountryCode()
        val selectedLanguageCode = viewModel.getSelectedLanguageCode()
        // The request key and the two bundle keys must match the ones the listening fragment uses
        // to read the codes.
        setFragmentResult("LLDDisplayCurrencySelectFragment_ResultRequest", bundleOf(
            "LLDDisplayCurrencySelectFragment_Result_Country" to selectedCountryCode,
            "LLDDisplayCurrencySelectFragment_Result_Language" to selectedLanguageCode
        ))
        super.navigateUp()
    }

    inner class CountrySpinnerListener : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // The item is cast to CountryOption, so the adapter must hold only CountryOption
            // entries.
            if (countryReady) {
                viewModel.selectCountry(parent?.adapter?.getItem(position) as CountryOption, position)
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    inner class LanguageSpinnerListener : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            if (languageReady) {
                viewModel.selectLanguage(parent?.adapter?.getItem(position) as LanguageOption, position)
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

}

/*
 * Hosts the property wizard. A ViewPager2 shows one form fragment per step, and page swipes and
 * the view model's step index are kept in sync in both directions. The fragment reacts to the
 * model's exit, saved and confirm-dialog events: a save marks the property list busy and pops this
 * screen, and a confirmed exit sends the task to the back and finishes the activity. Back presses
 * are forwarded to the model. onStart and onStop report wizard start and cancellation to
 * analytics.
 */
package lv.zalvevan.droid.landlordy.ui.wizard

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.attr.BaseFragment
import app.attr.DialogMessage
import app.databinding.PagerBinding
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.AppUtils
import app.analytics.LogCategory
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.ui.properties.LLDPropertyListViewModel
import timber.log.Timber
import app.ui.form.FrequencyFormFragment
import app.ui.form.PlainFormFragment
import app.ui.form.SearchFormFragment
import app.ui.form.SimpleFormFragment
import app.ui.form.TypeFormFragment
import app.ui.form.WizardViewModel
import app.ui.form.WizardViewModelFactory

class WizardFragment : BaseFragment() {
    private lateinit var binding: PagerBinding
    /**
     * Taken from the activity's view model store, so it outlives this fragment's view and is
     * shared with other fragments of the activity that request WizardViewModel.
     */
    private lateinit var wizardViewModel: WizardViewModel
    // Shared with the hosting activity
    private val propertyListViewModel: LLDPropertyListViewModel by activityViewModels()

    /**
     * Stays false unless createProperty receives a true saved event.
     */
    private var propertyCreated = false

    /**
     * Uses the root view's window token; if the fragment has no view, nothing happens.
     */
    private fun hideKeyboard(){
        view?.rootView?.let { rootView ->
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(rootView.windowToken,0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_wizard,
            container,
            false
        )
        // Scoped to the activity
        wizardViewModel = ViewModelProvider(
            requireActivity(),
            WizardViewModelFactory(requireActivity().application)
        ).get(WizardViewModel::class.java)
        // Set the view model
        binding.setViewModel(wizardViewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        // These calls must follow the binding and model setup above, because each of them uses
        // both.
        setupPager()

        observeWizardState()

        observeBackNavigation()

        return binding.root
    }
    private fun observeWizardState(){
        // A true exit request is only reset in the model; this fragment does not navigate on it.
        wizardViewModel.exitRequested.observe(viewLifecycleOwner) {
            onCancelRequested(it)
        }

        wizardViewModel.saved.observe(viewLifecycleOwner) {
            createProperty(it)
        }
    }
    private fun onCancelRequested(b:Boolean){
        if(b) {
            wizardViewModel.clearExit()
        }
    }

    /**
     * On a true event, the fragment marks the list busy, pops the wizard and resets the flag. If
     * any of those steps throws, the error is logged and a restart dialog is shown.
     * propertyCreated is already true by then, so onStop still reports no cancellation. Both catch
     * branches act alike and differ only in the log text.
     */
    private fun createProperty(b:Boolean){
        if(b){
            val dialogMessage = DialogMessage(
                titleId = R.string.app_restart_required_title,
                messageId = R.string.app_restart_required_content,
                positiveId = R.string.ok,
                positiveListener = { _, _ ->
                    AppUtils.restartApp(requireActivity(), this)
                },
                dismissListener = DialogInterface.OnDismissListener {
                    onCreateDialogDismissed(it)
                }
            )
            try {
                // Keeps onStop from reporting a cancelled wizard
                propertyCreated = true
                propertyListViewModel.setBusy(true)

                findNavController().popBackStack()
                // Reset so that a new observer, which LiveData hands the last value, does not
                // trigger a second creation.
                wizardViewModel.clearSaved()
            } catch (e: NoSuchMethodException) {
                Timber.d("WizardFragment.eventCreateProperty: Could not find propertyListViewModel (NoSuchMethodException): $e")
                showDialogMessage(dialogMessage)

            } catch(e: Exception){
                Timber.d("WizardFragment.eventCreateProperty: Could not find propertyListViewModel (other Exception): $e")
                showDialogMessage(dialogMessage)
            }
        }
    }

    /**
     * The app restarts on any dismissal of the dialog, not only through the OK button.
     */
    private fun onCreateDialogDismissed(di:DialogInterface){
        AppUtils.restartApp(requireActivity(), this)
    }


    private fun observeBackNavigation(){

        // Bound to the view lifecycle, so the callback goes away with the view. While it is
        // active, back presses only notify the model and no longer pop navigation directly.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            wizardViewModel.onBackPressed(true)
        }
        wizardViewModel.confirmDialog.observe(viewLifecycleOwner) {
            exitApp(it)

        }
    }
    /**
     * On true, the whole activity closes and its task moves to the background, rather than just
     * this screen.
     */
    private fun exitApp(exit:Boolean){
        if(exit){
            requireActivity().moveTaskToBack(true)
            requireActivity().finish()

        }
    }


    /**
     * For example, a swipe to page 2 calls goToStep(2), and stepIndex then emits 2.
     * syncPagerPosition sees that the pager is already at 2 and does nothing, which stops an
     * endless swipe/goToStep loop.
     */
    private fun setupPager(){
        val pager = WizardPagerAdapter(this)
        binding.viewPager.adapter = pager

        binding.viewPager.registerOnPageChangeCallback(object:
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The keyboard is hidden on every page change, so it does not stay open over the
                // next form.
                hideKeyboard()


                super.onPageSelected(position)

                wizardViewModel.goToStep(position)
            }
        })
        wizardViewModel.stepIndex.observe(viewLifecycleOwner) { index ->
            syncPagerPosition(index)
        }
    }
    private fun syncPagerPosition(index:Int){
        // Only update if different
        if (binding.viewPager.currentItem != index) {
            binding.viewPager.setCurrentItem(index)
        }
    }


    private inner class WizardPagerAdapter(wizardFragment: WizardFragment) : FragmentStateAdapter(wizardFragment) {
        /**
         * The page count comes from the model. Positions 0 to 3 get specific forms and any higher
         * position gets a plain form, so a count of 6 shows PlainFormFragment at 4 and 5.
         */
        override fun getItemCount() = wizardViewModel.getStepCount()
        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> SimpleFormFragment()
            1 -> TypeFormFragment()
            2 -> SearchFormFragment()
            3 -> FrequencyFormFragment()
            else -> PlainFormFragment()
        }
    }
    override fun onStart() {
        super.onStart()
        // This runs on every start, including a return from the background, so one wizard session
        // can log WIZARD_STARTED more than once.
        AnalyticsTracker.trackAction(LogCategory.WIZARD,AnalyticsEvent.WIZARD_STARTED)
    }
    override fun onStop() {

        // Any stop without a created property counts as a cancellation, including the app simply
        // going to the background.
        if(!propertyCreated) {
            AnalyticsTracker.trackAction(
                LogCategory.WIZARD, AnalyticsEvent.WIZARD_CANCELED,
                label = "WIZARD_CANCELED.OnPage:" + binding.viewPager.currentItem
            )

        }
        super.onStop()
    }
}

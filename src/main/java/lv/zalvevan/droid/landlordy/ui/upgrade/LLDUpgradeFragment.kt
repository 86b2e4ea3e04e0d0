/*
 * Shows the upgrade screen. The arguments bundle supplies the blocked feature, the current level
 * and the caller, and these are handed to a factory that builds the screen's view model. The
 * inflated data-binding layout is bound to that model, and the model's level LiveData decides
 * which button of the toggle group is checked.
 */
package lv.zalvevan.droid.landlordy.ui.upgrade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.attr.BaseFragment
import app.attr.ReportBaseViewModel
import app.databinding.UpgradeBinding
import ui.upgrade.factory.UpgradeViewModelFactory
import app.binding.adapters.AppLevel
import app.binding.adapters.ProFeature
import lv.zalvevan.droid.landlordy.R

class LLDUpgradeFragment : BaseFragment() {

    override lateinit var viewModel: LLDUpgradeViewModel

    /**
     * Each getter returns null when the fragment has no arguments bundle or the key is absent, and
     * those nulls are passed to the factory unchanged.
     */
    private fun getCalledFrom(): String? = arguments?.getString("ARG_CALLED_FROM")
    private fun getCurrentLevel(): AppLevel? = arguments?.getParcelable<AppLevel>("ARG_CURRENT_LEVEL")
    private fun getFeatureBlocked(): ProFeature? = arguments?.getParcelable<ProFeature>("ARG_FEATURE_BLOCKED")


    private lateinit var binding: UpgradeBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.lld_fragment_upgrade,
            container,
            false
        )

        // The factory only runs when this fragment has no LLDUpgradeViewModel yet; on recreation
        // the stored instance is returned and the argument values are not read into it again.
        viewModel = ViewModelProvider(this, UpgradeViewModelFactory(
            featureBlocked = getFeatureBlocked(),
            currentLevel = getCurrentLevel(),
            calledFrom = getCalledFrom()
        )).get(LLDUpgradeViewModel::class.java)

        // Needed so LiveData used in the layout's binding expressions updates the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setModel(viewModel)
        observeViewModel()
        return binding.root
    }

    private fun observeViewModel(){
        // Tied to the view lifecycle, so the observer is removed with the view and is not stacked
        // when the view is recreated.
        viewModel.appLevelLive.observe(viewLifecycleOwner) {
            updateLevelBadge(it)
        }
    }

    /**
     * Maps a level to its button id, so PLUS checks R.id.level_plus; a null or unmatched level
     * leaves the checked state as it was.
     */
    private fun updateLevelBadge(level: AppLevel?) {
        if (level == null) return
        when (level) {
            AppLevel.PRO -> binding.toggleGroup.check(R.id.level_pro)
            AppLevel.PLUS -> binding.toggleGroup.check(R.id.level_plus)
            AppLevel.MINI -> binding.toggleGroup.check(R.id.level_mini)
            else -> { /* nothing */ }
        }
    }

    companion object

}

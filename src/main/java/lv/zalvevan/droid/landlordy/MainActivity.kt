package lv.zalvevan.droid.landlordy

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.navigation.NavController
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.AppLogger
import app.analytics.DbPropertiesCache
import app.analytics.DiagnosticsSection
import app.analytics.LogCategory
import app.analytics.AppUtils.getStringOrEmpty as getLocalizedString
import app.analytics.showDiagnosticsPicker
import app.attr.BarVisibility
import app.attr.setupWithNavController
import app.binding.adapters.AppProductFeatures
import app.databinding.MainBaseBinding
import app.expenses.nav.RecurringExpenseWorkScheduler
import app.rating.RatingViewModel
import app.rating.RatingViewModelFactory
import app.reminders.ReminderListSource
import alredex.RentStatementScheduler
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.database.LLDDatabase

class MainActivity : AppCompatActivity() {

    /**
     * Each new activity instance overwrites these in onCreate, for example after a rotation.
     * Reading them before the first onCreate throws.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        private lateinit var _mainActivity: MainActivity

        @SuppressLint("StaticFieldLeak")
        private lateinit var _mainViewModel: NavVisibilityViewModel

        fun getActivity(): MainActivity {
            return MainActivity._mainActivity
        }

        fun getViewModel(): NavVisibilityViewModel {
            return _mainViewModel
        }
    }

    private lateinit var binding: MainBaseBinding
    private var tabBarSelection: LiveData<NavController>? = null
    private lateinit var mainViewModel: NavVisibilityViewModel
    val appToolbar: MaterialToolbar get() = binding.appToolbar
    val tabBarView: BottomNavigationView get() = binding.tabBarView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainActivity._mainActivity = this

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        mainViewModel = ViewModelProvider(this).get(NavVisibilityViewModel::class.java)
        binding.viewModel = mainViewModel
        _mainViewModel = mainViewModel
        binding.lifecycleOwner = this

        // Set up the toolbar
        setSupportActionBar(binding.appToolbar)

        observeBarVisibility()

        AppProductFeatures.connectBilling()

        // On recreation the tab bar is set up in onRestoreInstanceState instead. That way it is
        // set up once per instance, after the fragment manager restores its state.
        if (savedInstanceState == null) setupTabBar()

        // onStart, onStop and triggerReview all use reviewViewModel, so it must be assigned here
        // in onCreate.
        reviewViewModel = ViewModelProvider(this, RatingViewModelFactory(this))[RatingViewModel::class.java].also { it.activity = this }

        val appLinkAction = intent?.action
        val appLinkData = intent?.data
        if (Intent.ACTION_VIEW == appLinkAction) {

            val appLinkSection = appLinkData?.pathSegments?.getOrNull(0)
            val appLinkMode = appLinkData?.pathSegments?.getOrNull(1)

            if (appLinkData?.scheme == "landlordy-app" &&
                appLinkData.host == DiagnosticsSection.DIAGNOSTICS.value) {
                DiagnosticsSection.showDiagnosticsPicker(this, appLinkSection, appLinkMode)
            }
        }
    }

    private fun observeBadgeCount() {
        ReminderListSource.reminderCount.observe(this, Observer {
            val badge = binding.tabBarView.getOrCreateBadge(R.id.helpFragment)
            // A null or empty list hides the badge and clears its number. Three reminders show the
            // number 3.
            if (it?.isNotEmpty() == true) with(badge) {
                isVisible = true
                number = it.size
            }
            else with(badge) {
                isVisible = false
                clearNumber()
            }
        })
    }

    // Observe the visibility properties of the ViewModel to take
    // care of showing or animating the top app bar and bottom tab bar

    private fun observeBarVisibility() {
        mainViewModel.visibility.observe(this,
            Observer {
                // Skipping emissions that match the current visibility avoids starting a
                // transition for no change.
                if (it.appBarVisibility != binding.appToolbar.visibility ||
                    it.tabBarVisibility != binding.tabBarView.visibility
                ) {
                    //Use a delayed transition on the main content view to animate the app bars.
                    applyBarVisibility(it)
                }
            })
    }

    // Show or hide the tab and app bars with a transition
    private fun applyBarVisibility(barVisibility: BarVisibility) {
        // The delayed transition has to begin before the visibility changes for them to animate.
        // The screens inside the nav host are left out: only the bars animate (a Visibility
        // transition over a ViewPager2 page throws).
        TransitionManager.beginDelayedTransition(binding.contentLayout,
            AutoTransition().excludeChildren(R.id.rent_manager_nav_host_container, true))
        binding.appToolbar.visibility = barVisibility.appBarVisibility
        binding.tabBarView.visibility = barVisibility.tabBarVisibility
    }

    private fun setupTabBar() {
        val destinations = listOf(
            R.xml.navigation_dashboard,
            R.xml.navigation_expenses,
            R.xml.navigation_contract_list,
            R.xml.navigation_invoice_list,
            R.xml.navigation_help
        )
        val graphIds = destinations
        tabBarSelection = binding.tabBarView.setupWithNavController(
            graphIds,
            supportFragmentManager,
            R.id.rent_manager_nav_host_container,
            intent
        )
        // Runs each time the selected tab changes, so the action bar follows the current tab's
        // controller.
        tabBarSelection!!.observe(this, Observer {
            // Keep the action bar in sync with the selected tab's navigation controller
            setupActionBarWithNavController(it)
            it.addOnDestinationChangedListener(mainViewModel)
        })
        observeBadgeCount()
        showOnboardingBadge()
    }

    private fun showOnboardingBadge() {
        // The onboarding badge appears only outside release builds.
        if (LLDApplication.isReleaseBuild()) return
        val badge = binding.tabBarView.getOrCreateBadge(R.id.completeFragment)
        badge.isVisible = true
        // Material 1.6 badges show no text: the label is the dot badge's content description.
        badge.setContentDescriptionNumberless(getLocalizedString(R.string.label_dummy))
        badge.maxCharacterCount = 40
    }


    /**
     * Returns false while no tab controller has been selected yet.
     */
    override fun onSupportNavigateUp() = tabBarSelection?.value?.navigateUp() == true

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        setupTabBar()
    }

    lateinit var reviewViewModel: RatingViewModel

    // Whether the app runs at the Pro level; the settings screen re-runs its visibility rules on
    // each change. AppProductFeatures posts it whenever it resolves the level.
    private val proStatus = MutableLiveData<Boolean>()

    fun getProStatus(): LiveData<Boolean> = proStatus

    fun updateProStatus() = proStatus.postValue(AppProductFeatures.isPro())

    override fun onStart() {
        super.onStart()
        AppLogger.onAppStarted()

        AnalyticsTracker.trackAction(
            LogCategory.APPLICATION,
            AnalyticsEvent.APP_ACTIVATED,
            if (DbPropertiesCache.isPreferenceEnabled()) "AnalyticsON" else "AnalyticsOFF",
            uncaught = true
        )

        // Launch a lifecycle-bound coroutine
        lifecycleScope.launch {
            // Wait until the activity is at least started
            lifecycle.withStarted {
            }

            val appDatabase = LLDDatabase.getInstance()
            val settingsStore = appDatabase.settingsDao()

            // Settings are initialized before the review state is refreshed.
            settingsStore.initialize()
            reviewViewModel.updateAskAllowed()
        }


        // Schedule recurring workers
        RentStatementScheduler.scheduleRecurringWorker(this)
        RecurringExpenseWorkScheduler.enqueue(this)
    }

    override fun onStop() {
        // Asking is reset on every stop, before super.onStop.
        reviewViewModel.resetAskAllowed()
        super.onStop()
    }

    fun triggerReview(launchReview: Boolean) {
        reviewViewModel.onSignificantEvent(isActive = launchReview)
    }

}

/*
 * Drives a reports screen where three spinners choose a company, a property-unit entry and a
 * reporting period, a list shows financial items, and menu items ask the view model for a report.
 * onCreateView builds the binding and view model, then wires the spinners, dialog requests, the
 * list and export results, all observing LiveData tied to viewLifecycleOwner. Each spinner is
 * refilled from its observed selection object, and its listener is attached after the first
 * programmatic selection, so user picks flow back into the view model. Export results either open
 * a share sheet at once or wait in pendingReport while the user picks a folder, and the launcher
 * callback then saves them there.
 */
package lv.zalvevan.droid.landlordy.ui.reports

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.attr.BaseFragment
import app.attr.EventObserver
import app.attr.ReportBaseViewModel
import app.binding.adapters.ContentSharer
import app.binding.adapters.DatePickerArgs
import app.binding.adapters.DividerStyle
import app.binding.adapters.RentStatementDialog
import app.binding.adapters.ShareTarget as ShareChannel
import app.binding.adapters.SpinnerItemAdapter
import app.binding.adapters.StyledDividerDecoration
import app.databinding.ReportsBinding
import androidx.activity.result.contract.ActivityResultContracts.OpenDocumentTree
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDCompany
import lv.zalvevan.droid.landlordy.ui.finitems.FinItemAdapter
import lv.zalvevan.droid.landlordy.ui.finitems.LLDFinancialItemListParameters
import app.model.AttachmentType
import app.model.CompanyOptions
import app.model.PropertyUnitItem
import app.model.PropertyUnitPairListWithSelection
import app.report.LLDCsvReportData as CsvReportData
import app.report.ReportType
import lv.zalvevan.droid.landlordy.ui.reports.LLDReportingPeriodListWithSelection as ReportingPeriodListWithSelection

class LLDReportsFragment : BaseFragment() {

    /**
     * Overrides the BaseFragment property and is assigned in onCreateView before any setup method
     * reads it.
     */
    override lateinit var viewModel: LLDReportsViewModel
    private lateinit var binding: ReportsBinding

    /**
     * Built once in setupSpinners and attached by the update methods. Each one casts the chosen
     * adapter item to the type its view-model method takes.
     */
    private lateinit var companySpinnerOnItemSelectedListener: AdapterView.OnItemSelectedListener
    private lateinit var rpSpinnerOnItemSelectedListener: AdapterView.OnItemSelectedListener
    private lateinit var pupSpinnerOnItemSelectedListener: AdapterView.OnItemSelectedListener

    /**
     * Created once per view in setupSpinners and reused afterwards, because each update clears and
     * refills the same adapter instead of replacing it.
     */
    private lateinit var companyAdapter: SpinnerItemAdapter
    private lateinit var propertyAdapter: SpinnerItemAdapter
    private lateinit var periodAdapter: SpinnerItemAdapter

    // Report waiting for the picked location before it is saved
    private var pendingReport: CsvReportData? = null

    /**
     * Registered as a property initializer so that registration happens while the fragment is
     * constructed, as the Activity Result API requires. The picked tree Uri, or null if the user
     * cancels, goes to exportReport.
     */
    private val saveFileLauncher = registerForActivityResult(OpenDocumentTree()) { uri ->
        exportReport(uri)
    }

    /**
     * Does nothing while pendingReport is null. Otherwise it saves the stored report into the
     * picked directory, and a null uri is passed on unchanged. pendingReport is not cleared here,
     * so it holds the last report until the next save request replaces it.
     */
    private fun exportReport(uri: Uri?) {
        pendingReport?.apply {
            ContentSharer(
                requireContext(),
                this@LLDReportsFragment,
                subject = reportSubject,
                text = reportText,
                attachmentType = AttachmentType.UNDEFINED,
                fileName = csvExportName,
                files = exportFileNames,
                shareChannel = ShareChannel.UNIVERSAL,
                analyticsLabel = reportType.name,
                targetDirectoryUri = uri
            ).saveToExternalDirectory()
        }
    }

    private fun observeReportData() {
        // When saveToPhone is true, the report is stored and the folder picker opens with no
        // starting location, so the actual write happens later in exportReport. When it is false,
        // the files are shared at once, with no target directory or file name.
        viewModel.getExportResultLive().observe(viewLifecycleOwner, EventObserver {
            if (it.saveToPhone) {
                pendingReport = it
                saveFileLauncher.launch(null)
            } else {
                ContentSharer(
                    requireContext(),
                    this@LLDReportsFragment,
                    subject = it.reportSubject,
                    text = it.reportText,
                    attachmentType = AttachmentType.UNDEFINED,
                    files = it.exportFileNames,
                    shareChannel = ShareChannel.UNIVERSAL,
                    analyticsLabel = it.reportType.name
                ).shareMultipleAttachments()
            }
        })

        // Opens an options dialog bound to the same view model, shown on the activity's fragment
        // manager under a fixed tag.
        viewModel.getDetailsTextLive().observe(viewLifecycleOwner, EventObserver {
            ExportOptionsDialog(it, viewModel).show(requireActivity().supportFragmentManager, "CsvParameterInput")
        })
    }

    private fun observeDialogRequests() {
        // This is a plain observer, so null values also arrive here; showReportDialog ignores
        // them.
        viewModel.getDatePickerRequest().observe(viewLifecycleOwner) {
            showReportDialog(it)
        }
    }

    /**
     * After showing the dialog it calls onNewEntry, so the view model is told the request was
     * handled even while the dialog is still open.
     */
    private fun showReportDialog(it: DatePickerArgs?) {
        it ?: return
        RentStatementDialog(requireActivity(), it.title, it.id, it.date, viewModel).show()
        viewModel.onNewEntry()
    }

    private fun setupList() {
        binding.reportList.apply {
            // PREVENT_WHEN_EMPTY makes the RecyclerView hold off restoring its saved scroll
            // position until the adapter has items. A list that LiveData fills later can therefore
            // still return to its earlier place.
            adapter = FinItemAdapter(viewModel).apply { stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY }
            addItemDecoration(StyledDividerDecoration(requireContext(), DividerStyle.NONE, DividerStyle.PADDED, DividerStyle.NONE))
        }
        viewModel.getFinancialItems().observe(viewLifecycleOwner, Observer {
            // Null lists are skipped. The cast relies on the FinItemAdapter set just above.
            it ?: return@Observer
            (binding.reportList.adapter as FinItemAdapter).submitItems(it)
        })
        viewModel.getItemEditRequest().observe(viewLifecycleOwner) {
            navigateToItems(it)
        }
    }

    /**
     * Navigates only while the reports destination is current, so a repeated request after leaving
     * does not try an action that the new destination may not have. onEditEntry runs whether or
     * not navigation happened.
     */
    private fun navigateToItems(it: LLDFinancialItemListParameters?) {
        it ?: return
        val navController = findNavController()
        if (navController.currentDestination?.id == R.id.LLDReportFragment) {
            navController.navigate(ReportsNavDirections.actionToFinItemList(it))
        }

        viewModel.onEditEntry()
    }

    private fun setupSpinners() {
        // Of the three spinners, only the property spinner's adapter gets true as the boolean
        // argument.
        companyAdapter = SpinnerItemAdapter(requireContext(), 2132017658, false, binding.typeSpinner)
        companySpinnerOnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The position is forwarded together with the item, so the view model can
                    // later send it back as the selection index.
                    viewModel.selectCompany(parent?.adapter?.getItem(position) as LLDCompany, position)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // just nothing
                }
            }

        propertyAdapter = SpinnerItemAdapter(requireContext(), 2132017667, true, binding.yearSpinner)
        pupSpinnerOnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Items from the property spinner are passed to selectPeriodItem, which takes
                    // them as PropertyUnitItem.
                    viewModel.selectPeriodItem(parent?.adapter?.getItem(position) as PropertyUnitItem, position)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // just nothing
                }
            }

        periodAdapter = SpinnerItemAdapter(requireContext(), 2132017669, false, binding.monthSpinner)
        rpSpinnerOnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    viewModel.selectReportPeriod(parent?.adapter?.getItem(position) as ReportPeriod, position)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // just nothing
                }
            }

        // Each emission causes a full refill of the matching spinner, not an update of one item.
        viewModel.getSelectedCompany().observe(viewLifecycleOwner, Observer { currentTypeWithSelection ->
            updateCompanies(currentTypeWithSelection)
        })

        viewModel.getSelectedPeriodItem().observe(viewLifecycleOwner, Observer { periodWithSelection ->
            updateProperties(periodWithSelection)
        })

        viewModel.getSelectedReportPeriod().observe(viewLifecycleOwner, Observer { pickerWithSelection ->
            updatePeriods(pickerWithSelection)
        })
    }

    /**
     * Example: three periods with selection 2 clear the adapter, add all three, then select index
     * 2 without animating. The adapter and listener are attached only if absent, so later refills
     * keep the same ones.
     */
    private fun updatePeriods(pickerWithSelection: ReportingPeriodListWithSelection?) {
        pickerWithSelection ?: return
        periodAdapter.clear()
        periodAdapter.addAll(pickerWithSelection.reportingPeriods)

        binding.monthSpinner.apply {
            if (adapter == null) {
                adapter = periodAdapter
            }
            setSelection(pickerWithSelection.selection, false)
            if (onItemSelectedListener == null) {
                onItemSelectedListener = rpSpinnerOnItemSelectedListener
            }
        }
    }

    private fun updateCompanies(currentTypeWithSelection: CompanyOptions?) {
        currentTypeWithSelection ?: return
        companyAdapter.clear()
        companyAdapter.addAll(currentTypeWithSelection.companies)
        binding.typeSpinner.apply {
            if (adapter == null) {
                adapter = companyAdapter
            }
            // The index is found with indexOf using the company's equals, unlike the other
            // spinners, which receive an index directly. For example, a company equal to the
            // list's second entry selects position 1.
            setSelection(currentTypeWithSelection.companies.indexOf(currentTypeWithSelection.company), false)

            if (onItemSelectedListener == null) {
                onItemSelectedListener = companySpinnerOnItemSelectedListener
            }
        }
    }

    private fun updateProperties(periodWithSelection: PropertyUnitPairListWithSelection?) {
        periodWithSelection ?: return
        // Clearing before adding keeps entries from a previous emission from being duplicated.
        propertyAdapter.clear()
        periodWithSelection.let {
            propertyAdapter.addAll(it.propertyUnitPairList)
        }
        binding.yearSpinner.apply {
            if (adapter == null) {
                adapter = propertyAdapter
            }
            // The listener is attached after this call, as in the other update methods, so the
            // initial selection is made before any listener is set.
            setSelection(periodWithSelection.selection, false)

            if (onItemSelectedListener == null) {
                onItemSelectedListener = pupSpinnerOnItemSelectedListener
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Only inflates the menu; the item clicks are handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_custom_overflow, menu)
    }

    /**
     * The order matters because the setup methods read both binding and viewModel, so the binding
     * must be inflated and the view model fetched first.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.lld_fragment_reports, container, false)
        // Scoped to this fragment, so the same view model instance survives configuration changes
        // and the observers above reconnect to it.
        viewModel = ViewModelProvider(this).get(LLDReportsViewModel::class.java)
        binding.setModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        setupSpinners()
        observeDialogRequests()
        setupList()
        observeReportData()
        return binding.root
    }

    /**
     * The three report items call sharePdfPressed with a different ReportType, and refresh
     * recomputes the period summary. Each handled item returns true, while unknown ids fall
     * through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.report_cash_flow -> {
                viewModel.sharePdfPressed(ReportType.SUMMARY_CASH_FLOW)
                return true
            }
            R.id.report_cash_flow_details -> {
                viewModel.sharePdfPressed(ReportType.DETAILED_CASH_FLOW)
                return true
            }
            R.id.report_cash_flow_notes -> {
                viewModel.sharePdfPressed(ReportType.DETAILED_CASH_FLOW_NOTES)
                return true
            }
            R.id.menu_refresh -> {
                viewModel.updatePeriodSummary()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

}

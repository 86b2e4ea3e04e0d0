package lv.zalvevan.droid.landlordy.ui.attachments

import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.AppUtils
import app.analytics.LogCategory
import app.analytics.MediaFiles.getFileInFilesDir
import app.analytics.MediaFiles.openPdfRenderer
import app.attachments.PdfPageCallback
import app.attachments.PdfPagesAdapter
import app.attr.BaseFragment
import app.binding.adapters.ContentSharer
import app.binding.adapters.ShareTarget
import app.binding.adapters.WhatsAppInstalls
import app.databinding.AbstractPdfViewerBinding
import lv.zalvevan.droid.landlordy.R
import app.model.AttachmentType
import app.report.PdfPrinter
import app.report.PdfReportData
import app.report.ReportCallback
import app.report.ReportPrinter
import timber.log.Timber

class LLDPdfViewerFragment : BaseFragment(), PdfPageCallback, ReportCallback {

    companion object

    private lateinit var binding: AbstractPdfViewerBinding

    private lateinit var reportData: PdfReportData

    private var filePath: String? = null
    private var pdfRenderer: PdfRenderer? = null
    private var fileStamp: String? = null
    private var pageCount: Int = 0
    private var screenWidth: Int = -1
    private var scaledPageHeight: Int = -1
    private lateinit var pdfAdapter: PdfPagesAdapter

    val controlsVisible = MutableLiveData(true)
    val pageLabel = MutableLiveData<String>()


    /**
     * False when the phone is null or blank, or WhatsApp is not available.
     */
    fun canShare() = reportData.defaultPhone?.let {
        !it.isBlank() && WhatsAppInstalls.isWhatsAppAvailable()
    } ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // reportData is set only when this argument exists. The printed file arrives later through
        // onReportSaved.
        arguments?.getParcelable<PdfReportData>("ARG_REPORT_PARAMETERS")?.let { data ->
            reportData = data
            ReportPrinter.printReport(data, requireContext(), this)
        } ?: return
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.f_pdf_viewer, container, false)
        binding.setFragment(this)
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onPageTapped(fileName: String, pageNumber: Int) {
        // Toggle the visibility of the controls
        TransitionManager.beginDelayedTransition(binding.toolbarContainer)
        // Elvis binds tighter than ==, so this reads (value ?: false) == false: true becomes
        // false, and false or null becomes true.
        controlsVisible.value = controlsVisible.value ?: false == false
    }

    override fun onDestroy() {
        try {
            // Close failures are only logged, so super.onDestroy always runs.
            pdfRenderer?.close()
        } catch (e: IllegalStateException) {
            Timber.w("LLDPdfViewerFragment.onDestroy: Could not close pdfRenderer (IllegalStateException)")
        } catch (e: Exception) {
            Timber.w("LLDPdfViewerFragment.onDestroy: Could not close pdfRenderer (other Exception)")
        }
        super.onDestroy()
    }

    fun printPdf() {
        // Does nothing until onReportSaved has set filePath.
        filePath?.let {
            AnalyticsTracker.trackAction(LogCategory.SHARING, AnalyticsEvent.PRINT_PDF, it)
            PdfPrinter.print(it, requireContext())
        }
    }

    override fun onReportSaved(fileName: String) {

        // Skip if the fragment is no longer attached
        if( !isAdded) {
            Timber.d("pfReportSaved called after fragment detached from activity")
            return
        }

        filePath = fileName

        // Order matters: computeScale needs pdfRenderer, and setupRecyclerView needs the path,
        // stamp, width and height set first.
        pdfRenderer = fileName.openPdfRenderer()

        // Last-modified time of the saved file, as text, handed to the adapter.
        fileStamp = fileName.getFileInFilesDir().lastModified().toString()

        computeScale()

        binding.progressIndicator.hide()

        setupRecyclerView()
    }

    override fun onPageChanged(page: Int) {
        // page is zero-based: page 0 of 3 shows "1 of 3". A one-page file shows no label.
        pageLabel.value = if (pageCount == 1) "" else "${page + 1} of $pageCount"
    }

    /**
     * Finds scale which will fill current window width.
     */
    private fun computeScale() {
        pageCount = pdfRenderer!!.pageCount
        screenWidth = AppUtils.screenWidth
        // PdfRenderer allows one open page at a time, so use closes it. Page 0 sets the row height
        // for every page. Example: screen 1080, page 540 x 700 gives scale 2.0 and height 1400.
        pdfRenderer!!.openPage( /* index = */0).use { page ->
            val scale = screenWidth.toFloat() / page.width.toFloat()
            scaledPageHeight = (scale * page.height).toInt()
        }
    }

    private fun setupRecyclerView() {
        val adapter = PdfPagesAdapter(
            pdfRenderer!!,
            filePath!!,
            fileStamp!!,
            screenWidth,
            scaledPageHeight,
            this)
        // Scroll position is restored only once the adapter has pages.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        pdfAdapter = adapter
        binding.pagesList.run {
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            setHasFixedSize(true)
            this.adapter = pdfAdapter
        }
    }

    fun shareReport(shareChannel: ShareTarget) {
        filePath?.let {
            ContentSharer(requireContext(),
                this,
                reportData.defaultEmail,
                reportData.defaultPhone,
                reportData.subject?.let { s -> s } ?: "",
                reportData.text.replace("<br/>", "\n"),
                attachmentType = AttachmentType.PDF,
                fileName = it,
                shareChannel = shareChannel,
                analyticsLabel = "SHARE_PDF_REPORT: $it").shareFile()
        }
    }

    fun close() {
        navigateUp()
    }
}

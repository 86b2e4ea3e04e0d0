/*
 * Backs a template preview screen. Two liveData builders emit the template's generated subject and
 * body previews. The init block posts the template's subject label as the title event. openFaqLink
 * records an analytics action and then posts a link-and-title pair through the dismiss event.
 */
package app.templates.nav

import androidx.lifecycle.liveData
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.AppUtils
import app.analytics.LogCategory
import app.attr.ReportBaseViewModel
import app.attr.TitleEvent
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.ui.templates.LLDTemplate
import timber.log.Timber

class TemplatePreviewViewModel(argTemplateToPreview: LLDTemplate) : ReportBaseViewModel() {

    val template = argTemplateToPreview
    /**
     * The liveData builder starts its block only once the LiveData gets an active observer, so no
     * preview text is generated until the screen observes it.
     */
    val detailsLiveData = liveData {
        emit(template.generateTestSubjectPreview())
    }

    val previewLiveData = liveData {
        emit(template.generateTestBodyPreview())
    }

    init {
        Timber.d("TemplatePreviewViewModel: Initialized with parameters: templateToPreview=$argTemplateToPreview")
        primaryStateMutable.value = TitleEvent(template.subjectLabelText)
    }

    fun openFaqLink() {
        AnalyticsTracker.trackAction(LogCategory.TEMPLATES, AnalyticsEvent.OPEN_LINK, "FAQ")
        dismissEventMutable.value = "https://vendor.example/android/support.html#template" to AppUtils.getStringOrEmpty(R.string.ACTIVITY_ROOT_TITLE_FAQ)
    }
}

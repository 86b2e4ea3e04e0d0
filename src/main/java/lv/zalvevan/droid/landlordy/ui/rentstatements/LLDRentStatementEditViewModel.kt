/*
 * Backs the screen that creates, edits or views one rent statement of an agreement. The init
 * coroutine loads the agreement, then either builds a fresh statement or fetches the stored one,
 * and applyStatement publishes its dates and notes before loadLines fills two working lists: the
 * statement's own lines and the agreement's postponed lines. User actions move lines between those
 * lists, edit them through a remembered index, and republish both lists sorted by amount.
 * loadRecordCount returns an error string resource or 0, resolveMode compares against snapshots
 * taken at load time, and saveEntries writes the statement, attachments and both line lists.
 */
package lv.zalvevan.droid.landlordy.ui.rentstatements

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.attr.EditReportViewModel
import app.attr.TitleEvent
import app.binding.adapters.DatePickerArgs
import app.binding.adapters.DatePickerListener
import java.time.LocalDate
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.LLDNEVFragmentEditMode
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.AgreementRepository
import lv.zalvevan.droid.landlordy.database.AttachmentDao
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.LLDAttachment
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.LLDRentStatement
import lv.zalvevan.droid.landlordy.database.LLDStatementLine
import lv.zalvevan.droid.landlordy.database.LLDStatementLine.StatementLineAction
import lv.zalvevan.droid.landlordy.database.PropertyDataSource
import lv.zalvevan.droid.landlordy.database.RentStatementService
import lv.zalvevan.droid.landlordy.database.StatementLineDao
import lv.zalvevan.droid.landlordy.database.UnitDao
import app.model.AttachmentParentType
import app.model.RecurrentChargeRepository
import app.model.RentStatementWithLines
import app.report.DateField
import timber.log.Timber
import app.analytics.AppUtils
import app.analytics.CurrencyFormat
import app.analytics.DateUtils

class LLDRentStatementEditViewModel(
	prmEditMode: LLDNEVFragmentEditMode,
	prmAgreementId: Long,
	rentStatementId: Long,
	rsTemplate: RentStatementWithLines?,
) : EditReportViewModel(),
	DatePickerListener, StatementLineAdapter.StatementLineClickListener {
	val agreementId: Long = prmAgreementId
	private val database = LLDDatabase.getInstance()
	private val propertyDataSource: PropertyDataSource = database.propertyDataSource()
	private val unitDao: UnitDao = database.unitDao()
	private val agreementRepository: AgreementRepository = database.agreementRepository()
	private val recurrentChargeRepository: RecurrentChargeRepository = database.recurrentChargeRepository()
	private val attachmentDao: AttachmentDao = database.attachmentDao()
	private val rentStatementService: RentStatementService = database.rentStatementService()
	private val statementLineDao: StatementLineDao = database.statementLineDao()

	/**
	 * Assigned only inside the init coroutine, so any method that reads it before that coroutine
	 * runs throws UninitializedPropertyAccessException.
	 */
	private lateinit var currentRentStatement: LLDRentStatement
	private lateinit var parentAgreement: LLDAgreement
	// The base class holds the mode (its showTitle reads it); this reads it there.
	private val editMode: LLDNEVFragmentEditMode? @JvmName("modeOfBase") get() = getEditMode()

	/**
	 * A missing agreement or unit leaves its part blank, so with neither found the title is just
	 * ", ".
	 */
	val title =
		liveData {
			val agreement = agreementRepository.getAgreementById(agreementId)
			val unit = agreement?.let { unitDao.getUnitById(it.unitId) }
			val unitItem = unit?.let { propertyDataSource.getPropertyUnitPairFromRecord(it.propertyId, it.entityId) }
			emit("${agreement?.tenant ?: ""}, ${unitItem ?: ""}")
		}

	private val issueDate = MutableLiveData<LocalDate>()
	val issueDateText = issueDate.map { DateUtils.formatDate(it) }
	private val dueDate = MutableLiveData<LocalDate>()
	val dueDateText = dueDate.map { DateUtils.formatDate(it) }

	private val _dateSelectEvent = MutableLiveData<DatePickerArgs?>()
	val dateSelectEvent: LiveData<DatePickerArgs?>
		get() = _dateSelectEvent

	/**
	 * Snapshots made with duplicate() once loading finishes; resolveMode compares them with the
	 * working lists to detect edits.
	 */
	private var originalStatementLines = listOf<LLDStatementLine>()
	private var statementLines: MutableList<LLDStatementLine> = mutableListOf()
	val statementLinesLive = MutableLiveData<List<LLDStatementLine>>()

	/**
	 * Recomputed whenever statementLinesLive is set, and a null list counts as 0.0; postponed
	 * lines never add to the total.
	 */
	private val totalAmount = statementLinesLive.map { lines -> lines?.sumOf { it.amount } ?: 0.0 }
	val totalAmountText = totalAmount.map { CurrencyFormat.buildAmountSpannable(it ?: 0.0, highlightSymbol = true) }

	private var originalPostponedLines = listOf<LLDStatementLine>()
	private var postponedLines = mutableListOf<LLDStatementLine>()
	val postponedLinesLive = MutableLiveData<List<LLDStatementLine>>()
	val hasPostponedLines = postponedLinesLive.map { !it.isNullOrEmpty() }

	private val _lineEditEvent = MutableLiveData<TitleEvent<LLDStatementLine>>()
	val lineEditEvent: LiveData<TitleEvent<LLDStatementLine>>
		get() = _lineEditEvent
	/**
	 * -1 means no line is selected; selectedInStatementList says which list the index points into.
	 */
	private var selectedLineIndex = -1
	private var selectedInStatementList = true

	init {
		Timber.d("RentStatementEditViewModel: Initialized with parameters: editMode=$prmEditMode, agrId=$prmAgreementId, rsId=$rentStatementId")
		setEditMode(prmEditMode)
		initTitles()

		viewModelScope.launch {
			// The !! throws if the agreement is gone, and the coroutine then fails before any
			// statement is set.
			parentAgreement = agreementRepository.getAgreementById(agreementId)!!

			if (editMode == LLDNEVFragmentEditMode.NEW) {
				val date = rsTemplate?.rs?.issueDate ?: LocalDate.now()
				// With paymentDueDays of 14, the due date falls 14 days after the issue date.
				val dueDate = date.plusDays(parentAgreement.paymentDueDays.toLong())
				currentRentStatement = LLDRentStatement(agreementId, issueDate = date, dueDate = dueDate)
				currentRentStatement.note = rsTemplate?.rs?.note ?: ""
			} else {
				currentRentStatement = rentStatementService.getRentStatementById(rentStatementId)!!
			}
			applyStatement(editMode!!, currentRentStatement, rsTemplate)
		}
	}

	private fun loadLines(
		editMode: LLDNEVFragmentEditMode,
		agrId: Long,
		rsId: Long,
		rsLinesTemplate: List<LLDStatementLine>?,
	) {
		viewModelScope.launch {
			// A new statement takes the template's lines, or else one line per recurrent charge of the agreement
			statementLines = (if (editMode == LLDNEVFragmentEditMode.NEW) {
				if (!rsLinesTemplate.isNullOrEmpty()) {
					rsLinesTemplate
				} else {
					recurrentChargeRepository
						.getChargesForAgreement(agrId)
						.map { LLDStatementLine(recurrentChargeId = it.entityId, agreementId = it.agreementId, amount = it.amount, name = it.name) }
				}
			} else if (editMode == LLDNEVFragmentEditMode.EDIT) {
				statementLineDao.getLinesByOwner(rsId)
			} else {
				Timber.e("Incorrect editMode: $editMode")
				emptyList()
			}) as MutableList<LLDStatementLine>

			// Postponed lines are fetched per agreement in every mode, not per statement.
			postponedLines = statementLineDao.getPostponedLines(agrId) as MutableList<LLDStatementLine>

			sortAndPublishLines()
			// The snapshots are taken after sorting, so their order matches the working lists,
			// which later actions keep sorted; the list equality in resolveMode depends on order.
			originalStatementLines = statementLines.map { it.duplicate() }
			originalPostponedLines = postponedLines.map { it.duplicate() }
		}
	}

	private fun applyStatement(
		editMode: LLDNEVFragmentEditMode,
		rs: LLDRentStatement,
		rsTemplate: RentStatementWithLines?,
	) {
		issueDate.postValue(rs.issueDate)
		dueDate.postValue(rs.dueDate)
		notes.postValue(rs.note)

		loadLines(editMode, rs.agreementId, rs.entityId, rsTemplate?.lines)
	}

	/**
	 * Sorts in place, highest amount first: amounts 10, 50, 30 become 50, 30, 10. Each publish
	 * also refreshes the total.
	 */
	private fun sortAndPublishLines() {
		if (statementLines.size > 1) {
			statementLines.sortByDescending { it.amount }
		}

		statementLinesLive.value = statementLines

		if (postponedLines.size > 1) {
			postponedLines.sortByDescending { it.amount }
		}

		postponedLinesLive.value = postponedLines
	}

	private fun initTitles() {
		showTitle(R.string.new_rent_statement, R.string.rent_statement_desc)
	}

	/**
	 * After the base save, VIEW stops here. NEW inserts and uses the id returned for it, while
	 * EDIT marks the record updated and keeps its entityId. The lines and attachments are then
	 * saved under that id.
	 */
	override suspend fun saveEntries(withAttachments: List<*>?) {
		super.saveEntries(withAttachments)
		if (editMode == LLDNEVFragmentEditMode.VIEW) return
		currentRentStatement.amount = totalAmount.value ?: 0.0
		currentRentStatement.issueDate = issueDate.value!!
		currentRentStatement.dueDate = dueDate.value!!
		currentRentStatement.note = notes.value.orEmpty().trim()

		val id = if (editMode == LLDNEVFragmentEditMode.NEW) {
			rentStatementService.insertRentStatement(currentRentStatement)
		} else {
			rentStatementService.updateRentStatement(currentRentStatement.also { it.markUpdated() })
			currentRentStatement.entityId
		}

		if (withAttachments != null) {
			attachmentDao.saveAttachments(id, AttachmentParentType.RENT_STATEMENT, withAttachments.filterIsInstance<LLDAttachment>())
		}
		statementLineDao.saveLinesForRentStatementAndAgreement(id, statementLines, agreementId, postponedLines)
	}

	/**
	 * Always reports no existing record.
	 */
	override suspend fun checkExisting() = 0

	override suspend fun loadRecordCount() =
		when {
			issueDate.value == null -> R.string.err_missing_issue_date

			dueDate.value == null -> R.string.err_missing_due_date

			// The earlier branches already rule out nulls, so the MIN and MAX fallbacks never
			// apply. A due date one day before the issue date gives the error, and an equal date
			// passes.
			dueDate.value ?: LocalDate.MIN < issueDate.value ?: LocalDate.MAX -> R.string.err_due_date_before_issue_date

			// Only the statement's own lines count, so a statement whose lines are all postponed
			// is rejected.
			statementLines.size == 0 -> R.string.err_no_lines
			else -> 0
		}

	/**
	 * Reads currentRentStatement rather than the live date fields, so it shows the values last
	 * loaded or saved.
	 */
	override fun getNoteText(): String =
		"${AppUtils.getStringOrEmpty(R.string.issued_on)}: " +
				"${DateUtils.formatDate(currentRentStatement.issueDate)}\n" +
				"${AppUtils.getStringOrEmpty(R.string.due_by)}: " +
				"${DateUtils.formatDate(currentRentStatement.dueDate)}\n" +
				"${AppUtils.getStringOrEmpty(R.string.amount)}: " +
				CurrencyFormat.formatAmount(currentRentStatement.amount)

	override fun getRecordType() = R.string.rent_statement

	override suspend fun deleteRecord() {
		super.deleteRecord()
		rentStatementService.deleteRentStatementWithChildrenAndTimestampWithId(currentRentStatement.entityId)
	}

	override fun onDateSelected(
		dateSelected: LocalDate,
		tag: String,
	) {
		// The tags are the DateField names that showDatePicker passes on. Picking an issue date
		// always recomputes the due date and discards one chosen earlier. The warnings below do
		// not reject the date.
		if (tag == "INVOICE_DATE") {
			issueDate.value = dateSelected
			dueDate.value = dateSelected.plusDays(parentAgreement.paymentDueDays.toLong())

			if (dateSelected < parentAgreement.startDate) {
				showMessage(R.string.rent_statement_issued_before_agreement)
			}
			// An issue date past the end of an auto-renewed agreement is accepted without a
			// warning.
			if (dateSelected > parentAgreement.endDate) {
				if (!parentAgreement.isAutoRenewed) {
					showMessage(R.string.rent_statement_issued_after_agreement)
				}
			}
		} else if (tag == "DUE_DATE") {
			// A rejected due date leaves the previous one in place; a due date equal to the issue
			// date is accepted.
			if (dateSelected < issueDate.value!!) {
				showMessage(R.string.err_due_date_before_issue_date, true)
			} else {
				dueDate.value = dateSelected
			}
		}
	}

	fun showDatePicker(dateType: DateField) {
		var date =
			when (dateType) {
				DateField.INVOICE_DATE -> issueDate.value
				DateField.DUE_DATE -> dueDate.value
				else -> null
			}
		// An unset date, or the MIN or MAX value, opens the picker on today instead.
		if (date == null || date == LocalDate.MIN || date == LocalDate.MAX) {
			date = LocalDate.now()
		}
		val titleRes =
			when (dateType) {
				DateField.INVOICE_DATE -> R.string.issue_date
				DateField.DUE_DATE -> R.string.due_date
				else -> 0
			}
		_dateSelectEvent.value = DatePickerArgs(date!!, dateType.name, titleRes)
	}

	/**
	 * Clearing the event keeps the picker from reopening when the observer attaches again.
	 */
	fun onDateSelectEventHandled() {
		_dateSelectEvent.value = null
	}

	fun addStatementLine() {
		// The line is sorted into place before the edit opens, so the EDIT branch finds it by
		// value and stores its sorted position.
		val line = LLDStatementLine(currentRentStatement.entityId, agreementId = currentRentStatement.agreementId, name = "")
		statementLines.add(line)
		sortAndPublishLines()
		onActionClick(line, -1, StatementLineAction.EDIT)
	}

	override fun onActionClick(
		sl: LLDStatementLine?,
		position: Int,
		action: LLDStatementLine.StatementLineAction,
	) {
		// The position argument is ignored. Each branch finds the line with indexOf, which uses
		// equals, so when two lines are equal the first match is taken.
		when (action) {
			StatementLineAction.EDIT -> {
				if (sl == null) return
				var index = statementLines.indexOf(sl)
				if (index != -1) {
					selectedLineIndex = index
					selectedInStatementList = true
					_lineEditEvent.value = TitleEvent(sl)
				}
				// A line found in both lists ends up selected in the postponed list, because this
				// check runs second.
				index = postponedLines.indexOf(sl)
				if (index != -1) {
					selectedLineIndex = index
					selectedInStatementList = false
					_lineEditEvent.value = TitleEvent(sl)
				}
			}

			// A line cannot be postponed if it is the statement's only line. Setting
			// rentStatementId to 0 detaches it before it moves to the postponed list.
			StatementLineAction.POSTPONE -> {
				val index = statementLines.indexOf(sl)
				if (sl != null && index != -1) {
					if (statementLines.size > 1) {
						sl.rentStatementId = 0
						postponedLines.add(sl)
						statementLines.removeAt(index)
						sortAndPublishLines()
					} else {
						showMessage(R.string.err_statement_last_line, true)
					}
				}
			}

			StatementLineAction.INCLUDE -> {
				val index = postponedLines.indexOf(sl)
				if (sl != null && index != -1) {
					sl.rentStatementId = currentRentStatement.entityId
					statementLines.add(sl)
					postponedLines.removeAt(index)
					sortAndPublishLines()
				}
			}

			// The copy always goes into the statement list, even when the source line is
			// postponed.
			StatementLineAction.COPY -> {
				if (sl == null) return
				val new = sl.copy()
				statementLines.add(new)
				sortAndPublishLines()
				onActionClick(new, -1, StatementLineAction.EDIT)
			}

			// The statement list always keeps at least one line, while postponed lines can be
			// deleted freely.
			StatementLineAction.DELETE -> {
				var index = statementLines.indexOf(sl)
				if (index != -1) {
					if (statementLines.size > 1) {
						statementLines.removeAt(index)
						sortAndPublishLines()
					} else {
						showMessage(R.string.err_statement_one_line, true)
					}
				} else {
					index = postponedLines.indexOf(sl)
					if (index != -1) {
						postponedLines.removeAt(index)
						sortAndPublishLines()
					}
				}
			}

			else -> {}
		}
	}

	/**
	 * Writes the edited values into the line at the stored index, and ignores the call when the
	 * index is out of range. A null newSL sets the amount to 0.0. A blank name becomes "Line-"
	 * plus the list size plus one, so with 3 lines it becomes "Line-4". The sort afterwards may
	 * move the line.
	 */
	fun updateSelectedLine(newSL: LLDStatementLine?) {
		initTitles()
		val list = if (selectedInStatementList) statementLines else postponedLines
		if (selectedLineIndex >= 0 && selectedLineIndex < list.size) {
			val oldSL = list[selectedLineIndex]
			oldSL.amount = newSL?.amount ?: 0.0
			oldSL.name = newSL?.name?.trim()?.takeIf { it.isNotBlank() } ?: "Line-${list.size + 1}"
			oldSL.details = newSL?.details?.trim() ?: ""
			sortAndPublishLines()
		}
	}

	/**
	 * The first difference found gives the note, but only whether it is blank matters: any change
	 * returns R.string.edit_details, and no change returns 0.
	 */
	override fun resolveMode(attachmentsEdited: Boolean): Int {
		val newModificationNote =
			when {
				currentRentStatement.issueDate != issueDate.value -> "Issue date changed"
				currentRentStatement.dueDate != dueDate.value -> "Due date changed"
				currentRentStatement.note.trim() != notes.value.orEmpty().trim() -> "Notes changed"
				originalStatementLines != statementLines -> "Statement Line List changed"
				originalPostponedLines != postponedLines -> "Postponed Line List changed"
				else -> ""
			}

		return if (newModificationNote.isNotBlank()) {
			R.string.edit_details
		} else {
			0
		}
	}

	companion object
}

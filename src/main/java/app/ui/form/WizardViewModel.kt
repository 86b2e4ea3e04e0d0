/*
 * Drives a five-step setup wizard (welcome, property, tenant, rent, confirm) and, on save, writes
 * the entered data to the database. Every step change goes through the step property's setter. The
 * setter republishes the step index, icon and button flags as LiveData and, on reaching the
 * confirm step, validates the input and rebuilds the summary texts. Navigation calls only move the
 * step, while the UI writes the form values directly into plain properties. saveAndFinish starts a
 * coroutine that finds or creates a default company and then creates a property and unit; when a
 * tenant name is set, it also creates an agreement, a rent charge and, if needed, an opening
 * statement.
 */
package app.ui.form

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.AppUtils
import app.analytics.LLDCurrencyFieldValues as CurrencyFieldValues
import app.analytics.LogCategory
import android.app.Application
import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.LLDCompany
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.LLDProperty
import lv.zalvevan.droid.landlordy.database.LLDRecurrentCharge
import lv.zalvevan.droid.landlordy.database.LLDRentStatement
import lv.zalvevan.droid.landlordy.database.LLDStatementLine
import lv.zalvevan.droid.landlordy.database.LLDUnit
import app.model.RentPeriodType
import timber.log.Timber
import java.time.LocalDate
import java.time.temporal.WeekFields
import java.util.Locale

class WizardViewModel(private val application: Application) : ViewModel() {

    /**
     * Starts as PROPERTY_NAME_EMPTY, so saving stays disabled until the confirm step has run
     * validateInput at least once.
     */
    private var validation: ValidationResult = ValidationResult.PROPERTY_NAME_EMPTY

    fun getStepCount() : Int {
        return steps().size
    }

    fun getPaymentPeriodLabel(): String = paymentPeriod.getLabel()

    /**
     * The UI passes a boolean, so only WEEKLY and MONTHLY can be chosen here.
     */
    fun setPaymentPeriod(isWeekly: Boolean) {
        paymentPeriod = if (isWeekly) RentPeriodType.WEEKLY else RentPeriodType.MONTHLY
    }

    private val _stepIndex = MutableLiveData<Int>()
    val stepIndex: LiveData<Int> get() = _stepIndex
    /**
     * The initializer sets the backing field without running the setter; the init block assigns
     * the step again so that every LiveData gets its first value.
     */
    private var step : WizardStep = WizardStep.WELCOME
        set(value) {
            field = value
            _stepIndex.value = step.ordinal
            _stepIcon.value = step.getIconRes()
            // Validation must run before saveEnabled is computed below, because that flag reads
            // the fresh result.
            if (step == WizardStep.CONFIRM) {
                validateInput()
                updateSummary()
            }

            _welcomeStep.value = step.isFirst()
            _loading.value = false
            _showBack.value = step.hasPrevious()
            _middleStep.value = step.isMiddle()
            // Save is enabled only on CONFIRM, and only when a property name exists; a missing
            // tenant or rent still allows saving a property-only setup.
            _saveEnabled.value = step.isLast() && validation != ValidationResult.PROPERTY_NAME_EMPTY
        }

    private val _stepIcon = MutableLiveData<Int>()
    val stepIcon: LiveData<Int> get() = _stepIcon
    private val _welcomeStep = MutableLiveData<Boolean>()
    val welcomeStep: LiveData<Boolean> get() = _welcomeStep
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading
    private val _showBack = MutableLiveData<Boolean>()
    val showBack: LiveData<Boolean> get() = _showBack
    private val _middleStep = MutableLiveData<Boolean>()
    val middleStep: LiveData<Boolean> get() = _middleStep
    private val _saveEnabled = MutableLiveData<Boolean>()
    val saveEnabled: LiveData<Boolean> get() = _saveEnabled
    var wizardType: HousingType = HousingType.HOME
        private set
    var propertyName: String = ""
    var tenantName: String = ""
    var paymentPeriod: RentPeriodType = RentPeriodType.MONTHLY
        private set
    /**
     * The numeric amount and its text are kept as a pair, and updateRent rewrites both together;
     * validation checks the text, while saving uses the number.
     */
    private val rentAmount = MutableLiveData<Double>(0.0)
    val rentAmountText = MutableLiveData<String>()

    private val _titleText = MutableLiveData<String>()
    val titleText: LiveData<String> get() = _titleText
    private val _bodyText = MutableLiveData<String>()
    val bodyText: LiveData<String> get() = _bodyText
    private val _errorText = MutableLiveData<String>()
    val errorText: LiveData<String> get() = _errorText

    private val _saved = MutableLiveData<Boolean>()
    val saved: LiveData<Boolean> get() = _saved
    fun clearSaved() { _saved.value = false }

    private val _exitRequested = MutableLiveData<Boolean>()
    val exitRequested: LiveData<Boolean> get() = _exitRequested
    fun clearExit() { _exitRequested.value = false }
    private val _confirmDialog = MutableLiveData<Boolean>(false)
    val confirmDialog: LiveData<Boolean> get() = _confirmDialog

    /**
     * Rebuilds both rent values from the formatted result, so the text and number stay consistent
     * after the field is edited or loses focus.
     */
    fun updateRent(isCurrency: Boolean) {
        val currencyVal = CurrencyFieldValues(rentAmount.value, rentAmountText.value)
        currencyVal.format(isCurrency).let {
            rentAmount.value = it.doubleValue!!
            rentAmountText.value = it.stringValue!!
        }
    }

    /**
     * Runs after all the LiveData fields above are initialized, which the step setter needs
     * because it writes to them.
     */
    init {
        Timber.d("WizardViewModel.init")
        step = WizardStep.WELCOME
    }

    fun onBackPressed(showConfirm: Boolean) {
        // On the first step, back does not navigate; it shows the exit confirmation only if the
        // caller asks for it.
        if (stepIndex.value == 0) {
            _confirmDialog.value = showConfirm
        } else {
            onPrevious()
        }
    }

    fun goToStep(intentionalStep: Int) {
        // Valid indices are 0 to 4, one for each WizardStep; anything outside is ignored and the
        // step stays unchanged.
        if (intentionalStep > 4 || intentionalStep < 0) return
        step = steps()[intentionalStep]
    }

    fun saveAndFinish() {
        saveWizard()
        _saved.value = true
    }

    fun onNext() {
        nextStep()
    }

    fun onPrevious() {
        previousStep()
    }

    fun requestExit() {
        _exitRequested.value = true
    }

    fun onWelcomeNext() {
        // Has an effect only while the welcome step is shown, so a repeated tap after moving on
        // does not skip a step.
        if (step == WizardStep.WELCOME) nextStep()
    }

    // Unknown type ids fall back to HOME
    fun setWizardType(typeId: Int) {
        wizardType = HousingType.fromCode(typeId) ?: HousingType.HOME
    }

    /**
     * Every insert runs in order inside one coroutine, because each record needs the id of the
     * record created before it.
     */
    private fun saveWizard() {
        viewModelScope.launch {
            val db = LLDDatabase.getInstance()

            val defaultCompany = LLDCompany()
            defaultCompany.name = AppUtils.getStringOrEmpty(R.string.default_company_name)
            defaultCompany.uniqueId = LLDCompany.defaultUniqueId()
            // Reuses the default company if one with that unique id exists; otherwise it inserts
            // the company and takes the returned id.
            val companyId = db.companyDao().getCompanyByUniqueId(defaultCompany.uniqueId)?.entityId ?: db.companyDao().insertCompany(defaultCompany)

            val property = LLDProperty()
            property.address = propertyName
            property.name = propertyName
            property.companyId = companyId
            db.propertyDataSource().saveProperty(property)
            // The property id is found by reloading the company's properties and matching on the
            // uniqueId set on the new object.
            val propertyId = db.propertyDataSource().getPropertiesForCompany(companyId).first { it.uniqueId == property.uniqueId }.entityId

            val unit = LLDUnit()
            unit.address = propertyName
            unit.name = wizardType.label()
            unit.propertyId = propertyId
            // The value returned by updateUnit becomes the unit id that the agreement links to.
            val unitId = db.unitDao().updateUnit(unit)
            var withStatements = false

            // With no tenant name, the wizard stops after the property and unit.
            if (tenantName.isNotEmpty()) {
                withStatements = true
                val agreement = LLDAgreement()
                agreement.isTaxable = true
                agreement.numberOfTenants = 1
                agreement.paymentDueDays = 5
                val today = LocalDate.now()
                // The agreement always starts on the first day of the current month.
                val day = LocalDate.of(today.year, today.month, 1)

                val locale = Locale.getDefault()
                val weekFields = WeekFields.of(locale)
                // Moves today back to the first day of its week under the device locale's week
                // rules, so a week can start on Monday or on Sunday.
                val dayOfLocaleWeek = today.with(weekFields.dayOfWeek(), 1)

                agreement.startDate = day
                agreement.periodCode = paymentPeriod
                // Weekly agreements bill from the start of the current week and monthly ones from
                // the first of the month.
                agreement.firstStatementDate = if (paymentPeriod == RentPeriodType.WEEKLY) dayOfLocaleWeek else day
                agreement.tenant = tenantName
                agreement.unitId = unitId
                val agreementId = db.agreementRepository().saveAgreement(agreement)

                // A null amount counts as zero, which still creates the charge but no statement.
                val actualRentAmount = rentAmount.value ?: 0.0
                val charge = LLDRecurrentCharge(agreementId, amount = actualRentAmount, name = "Rent")
                db.recurrentChargeRepository().recalculateCharge(charge)
                // Like the property, the charge id is read back by matching uniqueId among the
                // agreement's charges.
                val chargeId = db.recurrentChargeRepository().getChargesForAgreement(agreementId).first { it.uniqueId == charge.uniqueId }.entityId

                // An opening statement is only created when a rent amount was entered
                if (actualRentAmount > 0.001) {
                    val statementDate = agreement.firstStatementDate
                    // With paymentDueDays set to 5, a statement issued on the 1st falls due on the
                    // 6th.
                    val dueDate = agreement.firstStatementDate.plusDays(agreement.paymentDueDays.toLong())
                    val statement = LLDRentStatement(agreementId, amount = actualRentAmount, issueDate = statementDate, dueDate = dueDate)
                    val statementId = db.rentStatementService().insertRentStatement(statement)

                    val statementLiteral = "Rent"
                    val statementLine = LLDStatementLine(statementId, recurrentChargeId = chargeId, agreementId = agreementId, amount = actualRentAmount, name = statementLiteral)
                    db.statementLineDao().insertLine(statementLine)
                }

            }

            // Labels the analytics event by how far the setup went: a rent above 0.001 with a
            // tenant gives Rent, a tenant alone gives Tenant, and otherwise Property.
            val wizardTerm = if (withStatements && (rentAmount.value ?: 0.0) > 0.001) "Rent" else if (withStatements) "Tenant" else "Property"
            AnalyticsTracker.trackAction(
                LogCategory.WIZARD, AnalyticsEvent.WIZARD_ADDED, "WIZARD_ADDED.${wizardTerm}"
            )
        }
    }

    /**
     * Reads the current validation result, so it is only meaningful after validateInput has run.
     */
    private fun updateSummary() {
        _titleText.value = validation.getTitle()
        _bodyText.value = when (validation) {
            ValidationResult.OK -> AppUtils.getFormattedString(R.string.add_model_summary, wizardType.label(), propertyName, tenantName,
                rentAmountText.value ?: "", getPaymentPeriodLabel())
            ValidationResult.PROPERTY_NAME_EMPTY -> validation.getHint()
            ValidationResult.TENANT_NAME_EMPTY -> wizardType.label() + " / " + propertyName
            ValidationResult.RENT_AMOUNT_EMPTY -> AppUtils.getFormattedString(R.string.add_model_agreement_partial, wizardType.label(), propertyName, tenantName)
        }
        _errorText.value = validation.getError()
    }

    private fun validateInput() {
        // Checks the fields in wizard order, so the first missing one decides the result; for
        // example, an empty tenant hides a missing rent.
        validation = if(propertyName.isNotEmpty()) {
            if(tenantName.isNotEmpty()) {
                // Rent counts as entered when its text is non-empty, even if that text formats to
                // zero.
                if(rentAmountText.value.isNullOrEmpty()) {
                    ValidationResult.RENT_AMOUNT_EMPTY
                } else ValidationResult.OK
            } else {
                ValidationResult.TENANT_NAME_EMPTY
            }
        } else {
            ValidationResult.PROPERTY_NAME_EMPTY
        }
    }

    /**
     * Moves by ordinal, which matches the index into steps() because that list is the enum's
     * values() in declaration order.
     */
    private fun previousStep() {
        if(this.step != WizardStep.WELCOME) {
            this.step = steps()[this.step.ordinal - 1]
        }
    }

    /**
     * Stops at CONFIRM, so calling next on the last step leaves the state unchanged.
     */
    private fun nextStep() {
        if(this.step != WizardStep.CONFIRM) {
            this.step = steps()[this.step.ordinal + 1]
        }
    }

    private fun steps() : List<WizardStep> {
        return WizardStep.values().asList()
    }

    /**
     * Declaration order defines the wizard sequence, and navigation relies on each constant's
     * ordinal.
     */
    private enum class WizardStep(private val index: Int) {
        WELCOME(0), PROPERTY(1), TENANT(2), RENT(3), CONFIRM(4);

        fun hasPrevious() = this != WELCOME
        fun isLast() = this == CONFIRM
        fun isMiddle() = this != WELCOME && this != CONFIRM
        fun isFirst() = this == WELCOME

        @DrawableRes
        fun getIconRes(): Int {
            return when(this) {
                WELCOME -> R.drawable.baseline_emoji_people_24
                PROPERTY -> R.drawable.baseline_house_24
                TENANT -> R.drawable.baseline_person_24
                RENT -> R.drawable.baseline_account_balance_wallet_24
                CONFIRM -> R.drawable.baseline_account_balance_wallet_24
            }
        }

    }

    /**
     * The result of the field-by-field check, with each case's title, error and hint strings kept
     * together.
     */
    private enum class ValidationResult {
        OK, RENT_AMOUNT_EMPTY, TENANT_NAME_EMPTY, PROPERTY_NAME_EMPTY;

        /**
         * Only a missing property name gets the separate empty title; every other case uses the
         * new-item title.
         */
        fun getTitle() : String {
            return when(this) {
                OK -> AppUtils.getStringOrEmpty(R.string.add_model_title_new)
                PROPERTY_NAME_EMPTY -> AppUtils.getStringOrEmpty(R.string.add_model_title_empty)
                TENANT_NAME_EMPTY -> AppUtils.getStringOrEmpty(R.string.add_model_title_new)
                RENT_AMOUNT_EMPTY -> AppUtils.getStringOrEmpty(R.string.add_model_title_new)
            }
        }
        /**
         * A missing property name has no error text because its summary body shows the hint
         * instead.
         */
        fun getError() : String {
            return when(this) {
                OK ->  AppUtils.getStringOrEmpty(R.string.add_model_error_none)
                PROPERTY_NAME_EMPTY -> ""
                TENANT_NAME_EMPTY -> AppUtils.getStringOrEmpty(R.string.add_model_error_tenant)
                RENT_AMOUNT_EMPTY -> AppUtils.getStringOrEmpty(R.string.add_model_error_rent)
            }
        }

        fun getHint() : String {
            return when(this) {
                OK -> ""
                PROPERTY_NAME_EMPTY -> AppUtils.getStringOrEmpty(R.string.add_model_hint_instructions)
                TENANT_NAME_EMPTY -> ""
                RENT_AMOUNT_EMPTY -> ""
            }
        }
    }

}

/*
 * Holds one whole exported dataset as parsed by Moshi. Each top-level JSON key maps to a list of
 * database entities or export records. The generated adapter matches fields by their @Json names,
 * which differ from the property names. For example, "modelExportControl" fills itemCounts and
 * singular keys fill plural lists.
 */
package lv.zalvevan.droid.landlordy.ui.diagnostics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import lv.zalvevan.droid.landlordy.database.LLDAgreement
import lv.zalvevan.droid.landlordy.database.LLDAppliance
import lv.zalvevan.droid.landlordy.database.LLDApplianceMaintenance
import lv.zalvevan.droid.landlordy.database.LLDApplianceType
import lv.zalvevan.droid.landlordy.database.LLDAttachment
import lv.zalvevan.droid.landlordy.database.LLDCompany
import lv.zalvevan.droid.landlordy.database.LLDExpense
import lv.zalvevan.droid.landlordy.database.LLDExpenseType
import lv.zalvevan.droid.landlordy.database.LLDPayment
import lv.zalvevan.droid.landlordy.database.LLDPaymentType
import lv.zalvevan.droid.landlordy.database.LLDProperty
import lv.zalvevan.droid.landlordy.database.LLDRecurrentCharge
import lv.zalvevan.droid.landlordy.database.LLDRecurringExpense
import lv.zalvevan.droid.landlordy.database.LLDRentStatement
import lv.zalvevan.droid.landlordy.database.LLDStatementLine
import lv.zalvevan.droid.landlordy.database.LLDUnit

/**
 * Every list is non-null and has no default value. The generated adapter therefore throws
 * JsonDataException when any key is absent or null, so an import file must carry all eighteen
 * keys, even if some lists are empty.
 */
@JsonClass(generateAdapter = true)
data class LLDJSONImporter (
    @Json(name = "metadata") var metadata: List<LLDJSONMetadata>,
    @Json(name = "paymentType") var paymentTypes: List<LLDPaymentType>,
    @Json(name = "expenseType") var expenseTypes: List<LLDExpenseType>,
    @Json(name = "applianceType")var applianceTypes: List<LLDApplianceType>,
    @Json(name = "company") var companies: List<LLDCompany>,
    @Json(name = "property") var properties: List<LLDProperty>,
    @Json(name = "unit") var units: List<LLDUnit>,
    @Json(name = "agreement") var agreements: List<LLDAgreement>,
    @Json(name = "agreementFees") var agreementFees: List<LLDRecurrentCharge>,
    @Json(name = "recurringExpense") var recurringExpenses: List<LLDRecurringExpense>,
    @Json(name = "expense") var expenses: List<LLDExpense>,
    @Json(name = "payment") var payments: List<LLDPayment>,
    @Json(name = "rentStatement") var rentStatements: List<LLDRentStatement>,
    @Json(name = "rentStatementLine") var rentStatementLines: List<LLDStatementLine>,
    @Json(name = "appliance")var appliances: List<LLDAppliance>,
    @Json(name = "maintenance")var maintenances: List<LLDApplianceMaintenance>,
    @Json(name = "attachment") var attachments: List<LLDAttachment>,
    @Json(name = "modelExportControl") var itemCounts: List<LLDJSONItemCount>,
)

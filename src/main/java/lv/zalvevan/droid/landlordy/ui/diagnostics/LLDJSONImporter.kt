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

@JsonClass(generateAdapter = true)
data class LLDJSONImporter (
    @Json(name = "metadata") var metadata: List<LLDJSONMetadata>,
    @Json(name = "paymentType") var ptList: List<LLDPaymentType>,
    @Json(name = "expenseType") var etList: List<LLDExpenseType>,
    @Json(name = "applianceType")var atList: List<LLDApplianceType>,
    @Json(name = "company") var companyList: List<LLDCompany>,
    @Json(name = "property") var propertyList: List<LLDProperty>,
    @Json(name = "unit") var unitList: List<LLDUnit>,
    @Json(name = "agreement") var agreementList: List<LLDAgreement>,
    @Json(name = "agreementFees") var rcList: List<LLDRecurrentCharge>,
    @Json(name = "recurringExpense") var reList: List<LLDRecurringExpense>,
    @Json(name = "expense") var expenseList: List<LLDExpense>,
    @Json(name = "payment") var paymentList: List<LLDPayment>,
    @Json(name = "rentStatement") var rsList: List<LLDRentStatement>,
    @Json(name = "rentStatementLine") var slList: List<LLDStatementLine>,
    @Json(name = "appliance")var applianceList: List<LLDAppliance>,
    @Json(name = "maintenance")var maintenanceList: List<LLDApplianceMaintenance>,
    @Json(name = "attachment") var attachmentList: List<LLDAttachment>,
    @Json(name = "modelExportControl") var itemCountList: List<LLDJSONItemCount>,
)

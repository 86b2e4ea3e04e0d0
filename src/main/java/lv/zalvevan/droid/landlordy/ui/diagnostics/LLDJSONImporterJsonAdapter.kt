package lv.zalvevan.droid.landlordy.ui.diagnostics

import A3.S_2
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
import v3.h_2
import v3.m_2
import v3.q_2
import v3.t_2
import v3.x_2
import w3.b_2

/**
 * Reads and writes LLDJSONImporter as one JSON object whose eighteen keys each hold a list. Every
 * key is required. Keys may arrive in any order on read, and they are always written in the order
 * of options.
 */
class LLDJSONImporterJsonAdapter(
        moshi: t_2
) : h_2<LLDJSONImporter>() {
    private val options: m_2.a_2
    private val metadataAdapter: h_2<List<LLDJSONMetadata?>>
    private val paymentTypeListAdapter: h_2<List<LLDPaymentType?>>
    private val expenseTypeListAdapter: h_2<List<LLDExpenseType?>>
    private val applianceTypeListAdapter: h_2<List<LLDApplianceType?>>
    private val companyListAdapter: h_2<List<LLDCompany?>>
    private val propertyListAdapter: h_2<List<LLDProperty?>>
    private val unitListAdapter: h_2<List<LLDUnit?>>
    private val agreementListAdapter: h_2<List<LLDAgreement?>>
    private val agreementFeesListAdapter: h_2<List<LLDRecurrentCharge?>>
    private val recurringExpenseListAdapter: h_2<List<LLDRecurringExpense?>>
    private val expenseListAdapter: h_2<List<LLDExpense?>>
    private val paymentListAdapter: h_2<List<LLDPayment?>>
    private val rentStatementListAdapter: h_2<List<LLDRentStatement?>>
    private val rentStatementLineListAdapter: h_2<List<LLDStatementLine?>>
    private val applianceListAdapter: h_2<List<LLDAppliance?>>
    private val maintenanceListAdapter: h_2<List<LLDApplianceMaintenance?>>
    private val attachmentListAdapter: h_2<List<LLDAttachment?>>
    private val itemCountListAdapter: h_2<List<LLDJSONItemCount>>

    init {
        // The branch numbers in b are positions in this list, so adding, removing or reordering a
        // name means renumbering the matching branch. Some JSON names differ from the field names:
        // "agreementFees" fills afList and "modelExportControl" fills itemCountList.
        val options = m_2.a_2.a(
                "metadata", "paymentType", "expenseType", "applianceType",
                "company", "property", "unit", "agreement", "agreementFees",
                "recurringExpense", "expense", "payment", "rentStatement",
                "rentStatementLine", "appliance", "maintenance", "attachment",
                "modelExportControl"
        )
        this.options = options
        val metadataAdapter: h_2<List<LLDJSONMetadata?>> = moshi.f(x_2.j(List::class.java, LLDJSONMetadata::class.java), S_2.d(), "metadata")
        this.metadataAdapter = metadataAdapter
        val ptListAdapter: h_2<List<LLDPaymentType?>> = moshi.f(x_2.j(List::class.java, LLDPaymentType::class.java), S_2.d(), "ptList")
        this.paymentTypeListAdapter = ptListAdapter
        val eTListAdapter: h_2<List<LLDExpenseType?>> = moshi.f(x_2.j(List::class.java, LLDExpenseType::class.java), S_2.d(), "etList")
        this.expenseTypeListAdapter = eTListAdapter
        val aTListAdapter: h_2<List<LLDApplianceType?>> = moshi.f(x_2.j(List::class.java, LLDApplianceType::class.java), S_2.d(), "atList")
        this.applianceTypeListAdapter = aTListAdapter
        val companyListAdapter: h_2<List<LLDCompany?>> = moshi.f(x_2.j(List::class.java, LLDCompany::class.java), S_2.d(), "companyList")
        this.companyListAdapter = companyListAdapter
        val propertyListAdapter: h_2<List<LLDProperty?>> = moshi.f(x_2.j(List::class.java, LLDProperty::class.java), S_2.d(), "propertyList")
        this.propertyListAdapter = propertyListAdapter
        val unitListAdapter: h_2<List<LLDUnit?>> = moshi.f(x_2.j(List::class.java, LLDUnit::class.java), S_2.d(), "unitList")
        this.unitListAdapter = unitListAdapter
        val agreementListAdapter: h_2<List<LLDAgreement?>> = moshi.f(x_2.j(List::class.java, LLDAgreement::class.java), S_2.d(), "agreementList")
        this.agreementListAdapter = agreementListAdapter
        val rfListAdapter: h_2<List<LLDRecurrentCharge?>> = moshi.f(x_2.j(List::class.java, LLDRecurrentCharge::class.java), S_2.d(), "rcList")
        this.agreementFeesListAdapter = rfListAdapter
        val reListAdapter: h_2<List<LLDRecurringExpense?>> = moshi.f(x_2.j(List::class.java, LLDRecurringExpense::class.java), S_2.d(), "reList")
        this.recurringExpenseListAdapter = reListAdapter
        val expenseListAdapter: h_2<List<LLDExpense?>> = moshi.f(x_2.j(List::class.java, LLDExpense::class.java), S_2.d(), "expenseList")
        this.expenseListAdapter = expenseListAdapter
        val paymentListAdapter: h_2<List<LLDPayment?>> = moshi.f(x_2.j(List::class.java, LLDPayment::class.java), S_2.d(), "paymentList")
        this.paymentListAdapter = paymentListAdapter
        val rsListAdapter: h_2<List<LLDRentStatement?>> = moshi.f(x_2.j(List::class.java, LLDRentStatement::class.java), S_2.d(), "rsList")
        this.rentStatementListAdapter = rsListAdapter
        val slListAdapter: h_2<List<LLDStatementLine?>> = moshi.f(x_2.j(List::class.java, LLDStatementLine::class.java), S_2.d(), "slList")
        this.rentStatementLineListAdapter = slListAdapter
        val applianceListAdapter: h_2<List<LLDAppliance?>> = moshi.f(x_2.j(List::class.java, LLDAppliance::class.java), S_2.d(), "applianceList")
        this.applianceListAdapter = applianceListAdapter
        val maintenanceListAdapter: h_2<List<LLDApplianceMaintenance?>> = moshi.f(x_2.j(List::class.java, LLDApplianceMaintenance::class.java), S_2.d(), "maintenanceList")
        this.maintenanceListAdapter = maintenanceListAdapter
        val attachmentListAdapter: h_2<List<LLDAttachment?>> = moshi.f(x_2.j(List::class.java, LLDAttachment::class.java), S_2.d(), "attachmentList")
        this.attachmentListAdapter = attachmentListAdapter
        val itemCountListAdapter: h_2<List<LLDJSONItemCount>> = moshi.f(x_2.j(List::class.java, LLDJSONItemCount::class.java), S_2.d(), "itemCountList")
        this.itemCountListAdapter = itemCountListAdapter
    }

    /**
     * Each list starts as null so a missing key can be told apart from an empty array. An empty
     * array is accepted, while an absent key fails after the object closes. A repeated key is read
     * again, and the later value replaces the earlier one.
     */
    override fun b(reader: m_2): LLDJSONImporter {
        var metadata: List<LLDJSONMetadata?>? = null
        var ptList: List<LLDPaymentType?>? = null
        var etList: List<LLDExpenseType?>? = null
        var atList: List<LLDApplianceType?>? = null
        var companyList: List<LLDCompany?>? = null
        var propertyList: List<LLDProperty?>? = null
        var unitList: List<LLDUnit?>? = null
        var agreementList: List<LLDAgreement?>? = null
        var afList: List<LLDRecurrentCharge?>? = null
        var reList: List<LLDRecurringExpense?>? = null
        var expenseList: List<LLDExpense?>? = null
        var paymentList: List<LLDPayment?>? = null
        var rsList: List<LLDRentStatement?>? = null
        var slList: List<LLDStatementLine?>? = null
        var applianceList: List<LLDAppliance?>? = null
        var maintenanceList: List<LLDApplianceMaintenance?>? = null
        var attachmentList: List<LLDAttachment?>? = null
        var itemCountList: List<LLDJSONItemCount>? = null
        reader.p()
        while (reader.e()) {
            // The result is the position of the name in options, or -1 for any name not listed.
            when (reader.R(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.Y()
                    reader.J()
                }
                0 -> {
                    val list = this.metadataAdapter.b(reader)
                    // An explicit JSON null for a key fails here, before the rest of the object is
                    // read, rather than being treated as a missing key.
                    if (list == null) {
                        val exception = b_2.w("metadata", "metadata", reader)
                        throw exception
                    } else
                        metadata = list
                }
                1 -> {
                    val list = this.paymentTypeListAdapter.b(reader)
                    if (list == null) {
                        val exception = b_2.w("ptList", "paymentType", reader)
                        throw exception
                    } else
                        ptList = list
                }
                2 -> {
                    val list = this.expenseTypeListAdapter.b(reader)
                    if (list == null) {
                        val exception = b_2.w("etList", "expenseType", reader)
                        throw exception
                    } else
                        etList = list
                }
                3 -> {
                    val list = this.applianceTypeListAdapter.b(reader)
                    if (list == null) {
                        val exception = b_2.w("atList", "applianceType", reader)
                        throw exception
                    } else
                        atList = list
                }
                4 -> {
                    val list = this.companyListAdapter.b(reader)
                    if (list == null) {
                        val exception = b_2.w("companyList", "company", reader)
                        throw exception
                    } else
                        companyList = list
                }
                5 -> {
                    val list = this.propertyListAdapter.b(reader)
                    if (list == null) {
                        val exception = b_2.w("propertyList", "property", reader)
                        throw exception
                    } else
                        propertyList = list
                }
                6 -> {
                    val list = this.unitListAdapter.b(reader)
                    if (list == null) {
                        val exception = b_2.w("unitList", "unit", reader)
                        throw exception
                    } else
                        unitList = list
                }
                7 -> {
                    val list = this.agreementListAdapter.b(reader)
                    if (list == null) {
                        val exception = b_2.w("agreementList", "agreement", reader)
                        throw exception
                    } else
                        agreementList = list
                }
                // The error pairs the field name rcList with the JSON key agreementFees, so the
                // two names differ in the message.
                8 -> {
                    val list = this.agreementFeesListAdapter.b(reader)
                    if (list == null) {
                        val exception = b_2.w("rcList", "agreementFees", reader)
                        throw exception
                    } else
                        afList = list
                }
                9 -> {
                    val list = this.recurringExpenseListAdapter.b(reader)
                    if (list == null) {
                        val exception = b_2.w("reList", "recurringExpense", reader)
                        throw exception
                    } else
                        reList = list
                }
                10 -> {
                    val list = this.expenseListAdapter.b(reader)
                    if (list == null) {
                        val exception = b_2.w("expenseList", "expense", reader)
                        throw exception
                    } else
                        expenseList = list
                }
                11 -> {
                    val list = this.paymentListAdapter.b(reader)
                    if (list == null) {
                        val exception = b_2.w("paymentList", "payment", reader)
                        throw exception
                    } else
                        paymentList = list
                }
                12 -> {
                    val list = this.rentStatementListAdapter.b(reader)
                    if (list == null) {
                        val exception = b_2.w("rsList", "rentStatement", reader)
                        throw exception
                    } else
                        rsList = list
                }
                13 -> {
                    val list = this.rentStatementLineListAdapter.b(reader)
                    if (list == null) {
                        val exception = b_2.w("slList", "rentStatementLine", reader)
                        throw exception
                    } else
                        slList = list
                }
                14 -> {
                    val list = this.applianceListAdapter.b(reader)
                    if (list == null) {
                        val exception = b_2.w("applianceList", "appliance", reader)
                        throw exception
                    } else
                        applianceList = list
                }
                15 -> {
                    val list = this.maintenanceListAdapter.b(reader)
                    if (list == null) {
                        val exception = b_2.w("maintenanceList", "maintenance", reader)
                        throw exception
                    } else
                        maintenanceList = list
                }
                16 -> {
                    val list = this.attachmentListAdapter.b(reader)
                    if (list == null) {
                        val exception = b_2.w("attachmentList", "attachment", reader)
                        throw exception
                    } else
                        attachmentList = list
                }
                // The item counts arrive under modelExportControl. Unlike the other lists, their
                // elements are typed as non-null.
                17 -> {
                    val list = this.itemCountListAdapter.b(reader)
                    if (list == null) {
                        val exception = b_2.w("itemCountList", "modelExportControl", reader)
                        throw exception
                    } else
                        itemCountList = list
                }
            }
        }
        // Presence is checked only after the closing brace, so the whole object is consumed first.
        // The checks run in a fixed order, and the first absent key in that order is the one
        // reported.
        reader.o()
        if (metadata == null) {
            val exception = b_2.o("metadata", "metadata", reader)
            throw exception
        }
        if (ptList == null) {
            val exception = b_2.o("ptList", "paymentType", reader)
            throw exception
        }
        if (etList == null) {
            val exception = b_2.o("etList", "expenseType", reader)
            throw exception
        }
        if (atList == null) {
            val exception = b_2.o("atList", "applianceType", reader)
            throw exception
        }
        if (companyList == null) {
            val exception = b_2.o("companyList", "company", reader)
            throw exception
        }
        if (propertyList == null) {
            val exception = b_2.o("propertyList", "property", reader)
            throw exception
        }
        if (unitList == null) {
            val exception = b_2.o("unitList", "unit", reader)
            throw exception
        }
        if (agreementList == null) {
            val exception = b_2.o("agreementList", "agreement", reader)
            throw exception
        }
        if (afList == null) {
            val exception = b_2.o("rcList", "agreementFees", reader)
            throw exception
        }
        if (reList == null) {
            val exception = b_2.o("reList", "recurringExpense", reader)
            throw exception
        }
        if (expenseList == null) {
            val exception = b_2.o("expenseList", "expense", reader)
            throw exception
        }
        if (paymentList == null) {
            val exception = b_2.o("paymentList", "payment", reader)
            throw exception
        }
        if (rsList == null) {
            val exception = b_2.o("rsList", "rentStatement", reader)
            throw exception
        }
        if (slList == null) {
            val exception = b_2.o("slList", "rentStatementLine", reader)
            throw exception
        }
        if (applianceList == null) {
            val exception = b_2.o("applianceList", "appliance", reader)
            throw exception
        }
        if (maintenanceList == null) {
            val exception = b_2.o("maintenanceList", "maintenance", reader)
            throw exception
        }
        if (attachmentList == null) {
            val exception = b_2.o("attachmentList", "attachment", reader)
            throw exception
        }
        if (itemCountList == null) {
            val exception = b_2.o("itemCountList", "modelExportControl", reader)
            throw exception
        }
        // The arguments are positional, so their order must match the LLDJSONImporter constructor.
        return LLDJSONImporter(
                metadata, ptList, etList, atList,
                companyList, propertyList, unitList, agreementList,
                afList, reList, expenseList, paymentList,
                rsList, slList, applianceList, maintenanceList,
                attachmentList, itemCountList
        )
    }

    /**
     * Delegates to writeImporter, which throws on a null value instead of writing JSON null.
     */
    override fun i(writer: q_2, value_: LLDJSONImporter?) {
        writeImporter(writer, value_)
    }

    /**
     * Keys are written in the same order as options, so an exported file always lists them in that
     * order. Each name written here must equal the name b expects, or the file cannot be read
     * back.
     */
    fun writeImporter(writer: q_2, value_: LLDJSONImporter?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.C("metadata")
        this.metadataAdapter.i(writer, value_.metadata)
        writer.C("paymentType")
        this.paymentTypeListAdapter.i(writer, value_.paymentTypes)
        writer.C("expenseType")
        this.expenseTypeListAdapter.i(writer, value_.expenseTypes)
        writer.C("applianceType")
        this.applianceTypeListAdapter.i(writer, value_.applianceTypes)
        writer.C("company")
        this.companyListAdapter.i(writer, value_.companies)
        writer.C("property")
        this.propertyListAdapter.i(writer, value_.properties)
        writer.C("unit")
        this.unitListAdapter.i(writer, value_.units)
        writer.C("agreement")
        this.agreementListAdapter.i(writer, value_.agreements)
        writer.C("agreementFees")
        this.agreementFeesListAdapter.i(writer, value_.agreementFees)
        writer.C("recurringExpense")
        this.recurringExpenseListAdapter.i(writer, value_.recurringExpenses)
        writer.C("expense")
        this.expenseListAdapter.i(writer, value_.expenses)
        writer.C("payment")
        this.paymentListAdapter.i(writer, value_.payments)
        writer.C("rentStatement")
        this.rentStatementListAdapter.i(writer, value_.rentStatements)
        writer.C("rentStatementLine")
        this.rentStatementLineListAdapter.i(writer, value_.rentStatementLines)
        writer.C("appliance")
        this.applianceListAdapter.i(writer, value_.appliances)
        writer.C("maintenance")
        this.maintenanceListAdapter.i(writer, value_.maintenances)
        writer.C("attachment")
        this.attachmentListAdapter.i(writer, value_.attachments)
        // The item counts are written under modelExportControl, the name that b maps to branch 17.
        writer.C("modelExportControl")
        this.itemCountListAdapter.i(writer, value_.itemCounts)
        writer.q()
    }

    override fun toString(): String {
        // Capacity 37 is the exact length of the result: "GeneratedJsonAdapter(" is 21 characters,
        // "LLDJSONImporter" is 15 and ")" is 1.
        return buildString(37) {
            append("GeneratedJsonAdapter(")
            append("LLDJSONImporter")
            append(')')
        }
    }
}

/*
 * Converts between a JSON object with eighteen fixed top-level keys and an LLDJSONImporter that
 * holds one list per key. The init block builds a table of key names and asks Moshi once for a
 * List adapter per element type. fromJson matches each incoming key against that table, hands its
 * value to the matching list adapter and keeps the result in a nullable local; once the object
 * closes, it throws unless every key was seen. writeImporter emits the same keys in the same
 * order, so its output reads back through fromJson. The Options indices, the when branches and the
 * LLDJSONImporter constructor argument order have to stay aligned with each other.
 */
package lv.zalvevan.droid.landlordy.ui.diagnostics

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
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Every adapter it uses is resolved in init and reused by each read and write, so one instance can
 * serve any number of documents.
 */
class LLDJSONImporterJsonAdapter(
        moshi: Moshi
) : JsonAdapter<LLDJSONImporter>() {
    /**
     * Key table whose positions are the numbers selectName returns; index 0 is "metadata" and
     * index 17 is "modelExportControl".
     */
    private val options: JsonReader.Options
    private val metadataAdapter: JsonAdapter<List<LLDJSONMetadata>>
    private val paymentTypeListAdapter: JsonAdapter<List<LLDPaymentType>>
    private val expenseTypeListAdapter: JsonAdapter<List<LLDExpenseType>>
    private val applianceTypeListAdapter: JsonAdapter<List<LLDApplianceType>>
    private val companyListAdapter: JsonAdapter<List<LLDCompany>>
    private val propertyListAdapter: JsonAdapter<List<LLDProperty>>
    private val unitListAdapter: JsonAdapter<List<LLDUnit>>
    private val agreementListAdapter: JsonAdapter<List<LLDAgreement>>
    /**
     * Reads the "agreementFees" key, whose elements are LLDRecurrentCharge.
     */
    private val agreementFeesListAdapter: JsonAdapter<List<LLDRecurrentCharge>>
    private val recurringExpenseListAdapter: JsonAdapter<List<LLDRecurringExpense>>
    private val expenseListAdapter: JsonAdapter<List<LLDExpense>>
    private val paymentListAdapter: JsonAdapter<List<LLDPayment>>
    private val rentStatementListAdapter: JsonAdapter<List<LLDRentStatement>>
    private val rentStatementLineListAdapter: JsonAdapter<List<LLDStatementLine>>
    private val applianceListAdapter: JsonAdapter<List<LLDAppliance>>
    private val maintenanceListAdapter: JsonAdapter<List<LLDApplianceMaintenance>>
    private val attachmentListAdapter: JsonAdapter<List<LLDAttachment>>
    /**
     * Reads the "modelExportControl" key, whose elements are LLDJSONItemCount rather than anything
     * named after that key.
     */
    private val itemCountListAdapter: JsonAdapter<List<LLDJSONItemCount>>

    init {
        // Position in this list is the branch number in fromJson, so inserting or reordering a
        // name shifts every later key onto the wrong adapter; for example "unit" sits at 6 and
        // must stay paired with branch 6.
        val options = JsonReader.Options.of(
                "metadata", "paymentType", "expenseType", "applianceType",
                "company", "property", "unit", "agreement", "agreementFees",
                "recurringExpense", "expense", "payment", "rentStatement",
                "rentStatementLine", "appliance", "maintenance", "attachment",
                "modelExportControl"
        )
        this.options = options
        // Types.newParameterizedType builds the type List<LLDJSONMetadata>, so Moshi returns a
        // collection adapter that reads a JSON array and delegates each element to the element
        // type's adapter; the last argument only labels error messages.
        val metadataAdapter: JsonAdapter<List<LLDJSONMetadata>> = moshi.adapter(Types.newParameterizedType(List::class.java, LLDJSONMetadata::class.java), emptySet(), "metadata")
        this.metadataAdapter = metadataAdapter
        // The label passed here is "ptList", the local name, so Moshi errors about this adapter
        // mention ptList rather than paymentType.
        val ptListAdapter: JsonAdapter<List<LLDPaymentType>> = moshi.adapter(Types.newParameterizedType(List::class.java, LLDPaymentType::class.java), emptySet(), "ptList")
        this.paymentTypeListAdapter = ptListAdapter
        val eTListAdapter: JsonAdapter<List<LLDExpenseType>> = moshi.adapter(Types.newParameterizedType(List::class.java, LLDExpenseType::class.java), emptySet(), "etList")
        this.expenseTypeListAdapter = eTListAdapter
        val aTListAdapter: JsonAdapter<List<LLDApplianceType>> = moshi.adapter(Types.newParameterizedType(List::class.java, LLDApplianceType::class.java), emptySet(), "atList")
        this.applianceTypeListAdapter = aTListAdapter
        val companyListAdapter: JsonAdapter<List<LLDCompany>> = moshi.adapter(Types.newParameterizedType(List::class.java, LLDCompany::class.java), emptySet(), "companyList")
        this.companyListAdapter = companyListAdapter
        val propertyListAdapter: JsonAdapter<List<LLDProperty>> = moshi.adapter(Types.newParameterizedType(List::class.java, LLDProperty::class.java), emptySet(), "propertyList")
        this.propertyListAdapter = propertyListAdapter
        val unitListAdapter: JsonAdapter<List<LLDUnit>> = moshi.adapter(Types.newParameterizedType(List::class.java, LLDUnit::class.java), emptySet(), "unitList")
        this.unitListAdapter = unitListAdapter
        val agreementListAdapter: JsonAdapter<List<LLDAgreement>> = moshi.adapter(Types.newParameterizedType(List::class.java, LLDAgreement::class.java), emptySet(), "agreementList")
        this.agreementListAdapter = agreementListAdapter
        // Labelled "rcList" although it is stored as agreementFeesListAdapter and fills the local
        // afList; the same "rcList" label appears in both error calls for the "agreementFees" key.
        val rfListAdapter: JsonAdapter<List<LLDRecurrentCharge>> = moshi.adapter(Types.newParameterizedType(List::class.java, LLDRecurrentCharge::class.java), emptySet(), "rcList")
        this.agreementFeesListAdapter = rfListAdapter
        val reListAdapter: JsonAdapter<List<LLDRecurringExpense>> = moshi.adapter(Types.newParameterizedType(List::class.java, LLDRecurringExpense::class.java), emptySet(), "reList")
        this.recurringExpenseListAdapter = reListAdapter
        val expenseListAdapter: JsonAdapter<List<LLDExpense>> = moshi.adapter(Types.newParameterizedType(List::class.java, LLDExpense::class.java), emptySet(), "expenseList")
        this.expenseListAdapter = expenseListAdapter
        val paymentListAdapter: JsonAdapter<List<LLDPayment>> = moshi.adapter(Types.newParameterizedType(List::class.java, LLDPayment::class.java), emptySet(), "paymentList")
        this.paymentListAdapter = paymentListAdapter
        val rsListAdapter: JsonAdapter<List<LLDRentStatement>> = moshi.adapter(Types.newParameterizedType(List::class.java, LLDRentStatement::class.java), emptySet(), "rsList")
        this.rentStatementListAdapter = rsListAdapter
        val slListAdapter: JsonAdapter<List<LLDStatementLine>> = moshi.adapter(Types.newParameterizedType(List::class.java, LLDStatementLine::class.java), emptySet(), "slList")
        this.rentStatementLineListAdapter = slListAdapter
        val applianceListAdapter: JsonAdapter<List<LLDAppliance>> = moshi.adapter(Types.newParameterizedType(List::class.java, LLDAppliance::class.java), emptySet(), "applianceList")
        this.applianceListAdapter = applianceListAdapter
        val maintenanceListAdapter: JsonAdapter<List<LLDApplianceMaintenance>> = moshi.adapter(Types.newParameterizedType(List::class.java, LLDApplianceMaintenance::class.java), emptySet(), "maintenanceList")
        this.maintenanceListAdapter = maintenanceListAdapter
        val attachmentListAdapter: JsonAdapter<List<LLDAttachment>> = moshi.adapter(Types.newParameterizedType(List::class.java, LLDAttachment::class.java), emptySet(), "attachmentList")
        this.attachmentListAdapter = attachmentListAdapter
        // The last lookup fills the last field; together with the lines above it sets all eighteen
        // adapter fields before any read or write can run.
        val itemCountListAdapter: JsonAdapter<List<LLDJSONItemCount>> = moshi.adapter(Types.newParameterizedType(List::class.java, LLDJSONItemCount::class.java), emptySet(), "itemCountList")
        this.itemCountListAdapter = itemCountListAdapter
    }

    /**
     * Reads one JSON object and returns a fully populated LLDJSONImporter, or throws; it never
     * returns a partial result.
     */
    override fun fromJson(reader: JsonReader): LLDJSONImporter {
        // Each local stays null until its key has been read, so null after the loop means the key
        // was absent from the object.
        var metadata: List<LLDJSONMetadata>? = null
        var ptList: List<LLDPaymentType>? = null
        var etList: List<LLDExpenseType>? = null
        var atList: List<LLDApplianceType>? = null
        var companyList: List<LLDCompany>? = null
        var propertyList: List<LLDProperty>? = null
        var unitList: List<LLDUnit>? = null
        var agreementList: List<LLDAgreement>? = null
        var afList: List<LLDRecurrentCharge>? = null
        var reList: List<LLDRecurringExpense>? = null
        var expenseList: List<LLDExpense>? = null
        var paymentList: List<LLDPayment>? = null
        var rsList: List<LLDRentStatement>? = null
        var slList: List<LLDStatementLine>? = null
        var applianceList: List<LLDAppliance>? = null
        var maintenanceList: List<LLDApplianceMaintenance>? = null
        var attachmentList: List<LLDAttachment>? = null
        var itemCountList: List<LLDJSONItemCount>? = null
        // Fails if the top-level value is not a JSON object.
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 when the name is not in the table. A
            // repeated key simply overwrites the earlier local, so the last occurrence wins.
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The "metadata" value must be a JSON array, even when it holds a single metadata
                // object.
                0 -> {
                    val list = this.metadataAdapter.fromJson(reader)
                    // The list adapter returns null only for an explicit JSON null; that fails
                    // immediately, unlike a missing key, which fails after endObject. An empty
                    // array [] is accepted.
                    if (list == null) {
                        val exception = Util.unexpectedNull("metadata", "metadata", reader)
                        throw exception
                    } else
                        metadata = list
                }
                1 -> {
                    val list = this.paymentTypeListAdapter.fromJson(reader)
                    if (list == null) {
                        val exception = Util.unexpectedNull("ptList", "paymentType", reader)
                        throw exception
                    } else
                        ptList = list
                }
                2 -> {
                    val list = this.expenseTypeListAdapter.fromJson(reader)
                    if (list == null) {
                        val exception = Util.unexpectedNull("etList", "expenseType", reader)
                        throw exception
                    } else
                        etList = list
                }
                3 -> {
                    val list = this.applianceTypeListAdapter.fromJson(reader)
                    if (list == null) {
                        val exception = Util.unexpectedNull("atList", "applianceType", reader)
                        throw exception
                    } else
                        atList = list
                }
                4 -> {
                    val list = this.companyListAdapter.fromJson(reader)
                    if (list == null) {
                        val exception = Util.unexpectedNull("companyList", "company", reader)
                        throw exception
                    } else
                        companyList = list
                }
                5 -> {
                    val list = this.propertyListAdapter.fromJson(reader)
                    if (list == null) {
                        val exception = Util.unexpectedNull("propertyList", "property", reader)
                        throw exception
                    } else
                        propertyList = list
                }
                6 -> {
                    val list = this.unitListAdapter.fromJson(reader)
                    if (list == null) {
                        val exception = Util.unexpectedNull("unitList", "unit", reader)
                        throw exception
                    } else
                        unitList = list
                }
                7 -> {
                    val list = this.agreementListAdapter.fromJson(reader)
                    if (list == null) {
                        val exception = Util.unexpectedNull("agreementList", "agreement", reader)
                        throw exception
                    } else
                        agreementList = list
                }
                // Key "agreementFees" fills afList, and errors for it are labelled "rcList".
                8 -> {
                    val list = this.agreementFeesListAdapter.fromJson(reader)
                    if (list == null) {
                        val exception = Util.unexpectedNull("rcList", "agreementFees", reader)
                        throw exception
                    } else
                        afList = list
                }
                9 -> {
                    val list = this.recurringExpenseListAdapter.fromJson(reader)
                    if (list == null) {
                        val exception = Util.unexpectedNull("reList", "recurringExpense", reader)
                        throw exception
                    } else
                        reList = list
                }
                10 -> {
                    val list = this.expenseListAdapter.fromJson(reader)
                    if (list == null) {
                        val exception = Util.unexpectedNull("expenseList", "expense", reader)
                        throw exception
                    } else
                        expenseList = list
                }
                11 -> {
                    val list = this.paymentListAdapter.fromJson(reader)
                    if (list == null) {
                        val exception = Util.unexpectedNull("paymentList", "payment", reader)
                        throw exception
                    } else
                        paymentList = list
                }
                12 -> {
                    val list = this.rentStatementListAdapter.fromJson(reader)
                    if (list == null) {
                        val exception = Util.unexpectedNull("rsList", "rentStatement", reader)
                        throw exception
                    } else
                        rsList = list
                }
                13 -> {
                    val list = this.rentStatementLineListAdapter.fromJson(reader)
                    if (list == null) {
                        val exception = Util.unexpectedNull("slList", "rentStatementLine", reader)
                        throw exception
                    } else
                        slList = list
                }
                14 -> {
                    val list = this.applianceListAdapter.fromJson(reader)
                    if (list == null) {
                        val exception = Util.unexpectedNull("applianceList", "appliance", reader)
                        throw exception
                    } else
                        applianceList = list
                }
                15 -> {
                    val list = this.maintenanceListAdapter.fromJson(reader)
                    if (list == null) {
                        val exception = Util.unexpectedNull("maintenanceList", "maintenance", reader)
                        throw exception
                    } else
                        maintenanceList = list
                }
                16 -> {
                    val list = this.attachmentListAdapter.fromJson(reader)
                    if (list == null) {
                        val exception = Util.unexpectedNull("attachmentList", "attachment", reader)
                        throw exception
                    } else
                        attachmentList = list
                }
                // Key "modelExportControl" fills the item-count list.
                17 -> {
                    val list = this.itemCountListAdapter.fromJson(reader)
                    if (list == null) {
                        val exception = Util.unexpectedNull("itemCountList", "modelExportControl", reader)
                        throw exception
                    } else
                        itemCountList = list
                }
            }
        }
        // Consumes the closing brace. The presence checks below run only after the whole object is
        // read, so keys may appear in any order.
        reader.endObject()
        // Checks run in declared order and throw at the first gap. For example, an object missing
        // both "unit" and "payment" reports "unit" (unitList) first.
        if (metadata == null) {
            val exception = Util.missingProperty("metadata", "metadata", reader)
            throw exception
        }
        if (ptList == null) {
            val exception = Util.missingProperty("ptList", "paymentType", reader)
            throw exception
        }
        if (etList == null) {
            val exception = Util.missingProperty("etList", "expenseType", reader)
            throw exception
        }
        if (atList == null) {
            val exception = Util.missingProperty("atList", "applianceType", reader)
            throw exception
        }
        if (companyList == null) {
            val exception = Util.missingProperty("companyList", "company", reader)
            throw exception
        }
        if (propertyList == null) {
            val exception = Util.missingProperty("propertyList", "property", reader)
            throw exception
        }
        if (unitList == null) {
            val exception = Util.missingProperty("unitList", "unit", reader)
            throw exception
        }
        if (agreementList == null) {
            val exception = Util.missingProperty("agreementList", "agreement", reader)
            throw exception
        }
        if (afList == null) {
            val exception = Util.missingProperty("rcList", "agreementFees", reader)
            throw exception
        }
        if (reList == null) {
            val exception = Util.missingProperty("reList", "recurringExpense", reader)
            throw exception
        }
        if (expenseList == null) {
            val exception = Util.missingProperty("expenseList", "expense", reader)
            throw exception
        }
        if (paymentList == null) {
            val exception = Util.missingProperty("paymentList", "payment", reader)
            throw exception
        }
        if (rsList == null) {
            val exception = Util.missingProperty("rsList", "rentStatement", reader)
            throw exception
        }
        if (slList == null) {
            val exception = Util.missingProperty("slList", "rentStatementLine", reader)
            throw exception
        }
        if (applianceList == null) {
            val exception = Util.missingProperty("applianceList", "appliance", reader)
            throw exception
        }
        if (maintenanceList == null) {
            val exception = Util.missingProperty("maintenanceList", "maintenance", reader)
            throw exception
        }
        if (attachmentList == null) {
            val exception = Util.missingProperty("attachmentList", "attachment", reader)
            throw exception
        }
        if (itemCountList == null) {
            val exception = Util.missingProperty("itemCountList", "modelExportControl", reader)
            throw exception
        }
        // Arguments are positional, so they must follow LLDJSONImporter's constructor order. Each
        // local is smart-cast to non-null by the checks above.
        return LLDJSONImporter(
                metadata, ptList, etList, atList,
                companyList, propertyList, unitList, agreementList,
                afList, reList, expenseList, paymentList,
                rsList, slList, applianceList, maintenanceList,
                attachmentList, itemCountList
        )
    }

    /**
     * Delegates to writeImporter, which callers can also invoke directly.
     */
    override fun toJson(writer: JsonWriter, value_: LLDJSONImporter?) {
        writeImporter(writer, value_)
    }

    /**
     * Writes every list under its key in the same order as the options table, so reading back maps
     * each value to the same slot.
     */
    fun writeImporter(writer: JsonWriter, value_: LLDJSONImporter?) {
        if (value_ == null) {
            // A null importer is rejected outright. A caller needing JSON null must wrap the
            // adapter with nullSafe(), as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Metadata is written as whatever the list adapter produces for a List, a JSON array,
        // which matches what fromJson expects for this key.
        writer.name("metadata")
        this.metadataAdapter.toJson(writer, value_.metadata)
        writer.name("paymentType")
        // The property is paymentTypes but the key is "paymentType"; the same singular/plural
        // split holds for most keys below.
        this.paymentTypeListAdapter.toJson(writer, value_.paymentTypes)
        writer.name("expenseType")
        this.expenseTypeListAdapter.toJson(writer, value_.expenseTypes)
        writer.name("applianceType")
        this.applianceTypeListAdapter.toJson(writer, value_.applianceTypes)
        writer.name("company")
        this.companyListAdapter.toJson(writer, value_.companies)
        writer.name("property")
        this.propertyListAdapter.toJson(writer, value_.properties)
        writer.name("unit")
        this.unitListAdapter.toJson(writer, value_.units)
        writer.name("agreement")
        this.agreementListAdapter.toJson(writer, value_.agreements)
        writer.name("agreementFees")
        this.agreementFeesListAdapter.toJson(writer, value_.agreementFees)
        writer.name("recurringExpense")
        this.recurringExpenseListAdapter.toJson(writer, value_.recurringExpenses)
        writer.name("expense")
        this.expenseListAdapter.toJson(writer, value_.expenses)
        writer.name("payment")
        this.paymentListAdapter.toJson(writer, value_.payments)
        writer.name("rentStatement")
        this.rentStatementListAdapter.toJson(writer, value_.rentStatements)
        writer.name("rentStatementLine")
        this.rentStatementLineListAdapter.toJson(writer, value_.rentStatementLines)
        writer.name("appliance")
        this.applianceListAdapter.toJson(writer, value_.appliances)
        writer.name("maintenance")
        this.maintenanceListAdapter.toJson(writer, value_.maintenances)
        writer.name("attachment")
        this.attachmentListAdapter.toJson(writer, value_.attachments)
        // itemCounts goes out under "modelExportControl", the key that fromJson reads at index 17.
        writer.name("modelExportControl")
        this.itemCountListAdapter.toJson(writer, value_.itemCounts)
        // Closes the object that beginObject opened; beginObject and endObject must pair, or the
        // writer throws.
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity is the exact result length: 21 for "GeneratedJsonAdapter(", plus 15 for
        // "LLDJSONImporter", plus 1 for ')', giving 37.
        return buildString(37) {
            append("GeneratedJsonAdapter(")
            append("LLDJSONImporter")
            append(')')
        }
    }
}

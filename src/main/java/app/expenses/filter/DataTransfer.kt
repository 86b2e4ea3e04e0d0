/*
 * Moves the whole database to and from one JSON document. exportData reads every table, replaces
 * each foreign-key id with the referenced row's uniqueId, adds per-model item counts and metadata,
 * and writes the result with the Moshi adapter from createJsonAdapter. importData parses that
 * document with the same adapter and starts a new empty database. It inserts the models parents
 * first, turning uniqueIds back into the newly assigned ids, and checks each model against its
 * recorded count before copying the new database file over the working one. The top-level progress
 * counter is shared by importData and reportCountProgress, so two imports running at once would
 * interleave their progress values.
 */
package app.expenses.filter

import android.net.Uri
import app.analytics.AppUtils
import app.analytics.BackupHelper
import app.analytics.CurrencyFormat
import app.analytics.OperationResult
import app.analytics.MediaFiles.getFileInFilesDir
import app.analytics.ResultListener
import app.analytics.ResultStatus
import app.model.AttachmentParentType
import app.model.CodeEntity
import app.model.ExpenseStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import lv.zalvevan.droid.landlordy.LLDApplication
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import lv.zalvevan.droid.landlordy.database.LLDEntity
import lv.zalvevan.droid.landlordy.ui.diagnostics.LLDJSONConverters
import lv.zalvevan.droid.landlordy.ui.diagnostics.LLDJSONImporter
import lv.zalvevan.droid.landlordy.ui.diagnostics.LLDJSONItemCount
import lv.zalvevan.droid.landlordy.ui.diagnostics.LLDJSONMetadata
import lv.zalvevan.droid.landlordy.ui.diagnostics.NullToEmptyStringAdapter
import lv.zalvevan.droid.landlordy.ui.diagnostics.NullToLocalDateMaxAdapter
import lv.zalvevan.droid.landlordy.ui.diagnostics.NullToLocalDateMinAdapter
import lv.zalvevan.droid.landlordy.ui.diagnostics.NullToZeroDoubleAdapter
import lv.zalvevan.droid.landlordy.ui.diagnostics.NullToZeroLongAdapter
import lv.zalvevan.droid.landlordy.ui.settings.LLDSettingsFragment
import timber.log.Timber
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.time.Instant
import java.util.Currency
import java.util.Locale
import java.util.TimeZone
import kotlin.reflect.full.memberProperties

/**
 * Progress percentage for the running import. importData sets it to 5 and then 10, and
 * reportCountProgress advances it once per model.
 */
private var progress =0

/**
 * Sends the current progress with the model's name and item count, then adds that model's weighted
 * share of 85 percentage points. The value sent is therefore the one reached before the model is
 * imported. Example: counts totalling 400 items with 40 companies send the current value, then add
 * (40 * 85 / 400).toInt() = 8.
 */
private fun reportCountProgress(
    listener: ResultListener, counts: List<LLDJSONItemCount>,
    modelName: String,
) {
    // The total covers every model in the export. Each share is truncated by toInt, so the shares
    // add up to at most 85 and can end below it.
    val total = counts.sumOf { it.itemCount }
    // A model missing from counts contributes 0 items. If every count is 0, total is 0, 85/0 is
    // infinity, 0 times infinity is NaN, and NaN.toInt() gives 0, so progress stays where it is.
    val modelCount = counts.firstOrNull { it.model == modelName }?.itemCount ?: 0
    listener.onResult(progress, AppUtils.getFormattedString(
        R.string.i_import_progress,
        modelName, modelCount))
    // Model imports share 85% of the progress bar, weighted by their item counts
    progress +=(modelCount * (85.0f / total)).toInt()
}

// Returns failed OperationResult on mismatch, null if OK
private fun validateCounts(
    counts: List<LLDJSONItemCount>,
    modelName: String,
    importedList: List<Any?>,
    dbContents: List<Any?>?,
): OperationResult? {
    // -1 here and -3 for the database size never equal a real list size, which is at least 0. A
    // model absent from counts, or a null database list, therefore always fails the check.
    val exportedCount = counts.firstOrNull { it.model == modelName }?.itemCount ?: -1 // "exported"
    val importedSize = importedList.size
    val dbSize = dbContents?.size ?: -3
    val import = "$modelName import size: JSON modelExportControl: $exportedCount / " +
            "import structure : $importedSize / DB: $dbSize"
    // Three numbers must agree: the count written at export, the number of parsed records and the
    // rows read back from the new database. Example: exported 12, parsed 12, database 11 returns
    // FAILED with details naming all three.
    if (!(exportedCount == importedSize && exportedCount == dbSize)) {
        return OperationResult(
            status = ResultStatus.FAILED,
            messageId = R.string.i_import_counts_mismatch,
            details = "Bad $import",
        )
    }
    // An empty list still passes when all three sizes are 0; it is only logged differently.
    if (importedList.isEmpty()) {
        Timber.d("NULL/EMPTY LIST for model $import")
    } else {
        Timber.d(import)
    }
    // null means success, so callers go on to the next model through ?.let { return it }.
    return null
}

// JSON adapter for the whole export structure, with adapters replacing nulls by defaults
private fun createJsonAdapter(): JsonAdapter<LLDJSONImporter> =
    Moshi.Builder()
        .add(LLDJSONConverters())
        .add(NullToZeroDoubleAdapter())
        .add(NullToZeroLongAdapter())
        .add(NullToEmptyStringAdapter())
        .add(NullToLocalDateMinAdapter())
        .add(NullToLocalDateMaxAdapter())
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter(LLDJSONImporter::class.java)

/**
 * Maps a uniqueId from the JSON back to the database id the referenced record received in this
 * import run. The list must already hold inserted records, because each insert overwrites entityId
 * with the returned id; 0 is returned when nothing matches. With isValidationNeeded false it never
 * throws. Otherwise a miss throws IllegalArgumentException when uniqueId is non-blank, and also
 * for a blank or null uniqueId when isUniqueNeeded is true. Example: validation on, isUniqueNeeded
 * off, uniqueId null and no match returns 0 for an optional link.
 */
private fun resolveIdByUniqueId(
    list: List<LLDEntity>,
    uniqueId: String?,
    entity: LLDEntity,
    isValidationNeeded: Boolean,
    isUniqueNeeded: Boolean,
): Long {
    val entityId = list.firstOrNull { it.uniqueId == uniqueId }?.entityId ?: 0L
    if (entityId == 0L && isValidationNeeded && (!uniqueId.isNullOrBlank() || isUniqueNeeded)) {
        throw IllegalArgumentException(
            "No ${list.first().javaClass.simpleName} with uniqueId=$uniqueId found for " +
                    "${entity.javaClass.simpleName} with id=${entity.entityId}: $entity"
        )
    }
    return entityId
}

/**
 * Export counterpart of resolveIdByUniqueId: finds the record whose entityId equals id and returns
 * its uniqueId, or null. With validation on, a miss throws when id is positive, or for any id when
 * isUniqueNeeded is true. So id 0 on an optional link (isUniqueNeeded false) yields null without
 * error. The exception text names both classes and the referencing record.
 */
private fun resolveUniqueIdById(
    list: List<LLDEntity>, id: Long, entity: LLDEntity,
    isValidationNeeded: Boolean, isUniqueNeeded: Boolean,
): String? {
    val uniqueId = list.firstOrNull { it.entityId == id }?.uniqueId
    if (uniqueId == null && isValidationNeeded && (id > 0L || isUniqueNeeded)) {
        throw IllegalArgumentException(
            "No ${list.first().javaClass.simpleName} with id=$id found for " +
                    "${entity.javaClass.simpleName} with id=${entity.entityId}: $entity"
        )
    }

    return uniqueId
}

/** Exports all data to the JSON file "landlordy-export.json".
 */
suspend fun exportData(
    listener: ResultListener,
): OperationResult {
    // Export progress is sent as fixed steps (5, 10, 45, 80, 90) rather than through
    // reportCountProgress.
    listener.onResult(5, AppUtils.getStringOrEmpty(R.string.i_exporting))
    val db = LLDDatabase.database()
    // importData parses with this same adapter and its null-to-default adapters, so the written
    // and read shapes match.
    val serializer = createJsonAdapter()
    listener.onResult(10, AppUtils.getStringOrEmpty(R.string.i_collecting))
    /* 1. Export models (directly downloaded from the database) */
    val paymentTypes = db.paymentTypeDao().getAllPaymentTypes(includeDeleted = true, includeHidden = true)
    // The same flag combinations are passed to the import count checks for expense, payment and
    // appliance types, so the exported and re-read lists cover the same subset.
    val expenseTypes = db.expenseTypeDao().getAllExpenseTypes(includeHideElements = true, includeNonRemovableElements = true)
    val applianceTypes = db.applianceTypeDao().getAllApplianceTypes(measuring = true, special = false)
    val companies = db.companyDao().getCompanyList()
    // Properties are read with markPropertyForDeletion. The same call supplies the database-side
    // count in the property import check.
    val properties = db.propertyDataSource().markPropertyForDeletion()
    val units = db.unitDao().getAllUnitIds()
    val agreements = db.agreementRepository().getAllAgreementsList()
    val recurrentCharges = db.recurrentChargeRepository().getAllCharges()
    // Mutable because recurring expenses without a linked expense are removed below, before
    // serializing.
    val recurrentExpenses = db.recurringExpenseRepository().getAllExpenses().toMutableList()
    // Results of getAllExpenses and getDeletedRecurringExpenses are exported together as one
    // expense list.
    val expenses =
        db.expenseRepository().getAllExpenses() + db.expenseRepository().getDeletedRecurringExpenses()
    // Results of getAllRentStatements and getDeletedRentStatements are exported together as one
    // list.
    val rentStatements =
        db.rentStatementService().getAllRentStatements() + db.rentStatementService().getDeletedRentStatements()
    val rentStatementLines = db.statementLineDao().getAllLines()
    val payments = db.paymentRepository().getAllPayments()
    // Null lists and null elements are dropped, so the linking loops below work only on non-null
    // records.
    val appliances = db.applianceRepository().loadAllAppliances().orEmpty().filterNotNull()
    val maintenances = db.maintenanceRepository().getAllMaintenances().orEmpty().filterNotNull()
    val attachments = db.attachmentDao().getAllAttachments()
    listener.onResult(45, AppUtils.getStringOrEmpty(R.string.i_export_linking))
    // Translating database ids of referenced records into unique ids
    try {
        // Each block sets uniqueId reference fields on the records. A required reference that
        // cannot be found throws IllegalArgumentException, which the catch below turns into a
        // FAILED result. One broken link therefore stops the whole export before the file is
        // written.
        properties.forEach {
            it.companyUniqueId = resolveUniqueIdById(companies, it.companyId, it, true, true)
        }
        units.forEach {
            it.propertyUniqueId = resolveUniqueIdById(properties, it.propertyId, it, true, true)
        }
        agreements.forEach { it.unitUniqueId = resolveUniqueIdById(units, it.unitId, it, true, true) }
        recurrentExpenses.apply {
            forEach {
                it.expenseTypeUniqueId =
                    resolveUniqueIdById(expenseTypes, it.expenseTypeId, it, true, true)
                // isMarkedPaid carries the paid status in the JSON; importData turns it back into
                // PAID or UNPAID.
                it.isMarkedPaid = it.statusCode == ExpenseStatus.PAID
                // Recurring Expense without related Expense is marked with entityId = -1 and not exported
                val expense = expenses.firstOrNull { exp -> exp.recurringExpenseId == it.entityId }
                // Example: a recurring expense with entityId 7 and no expense whose
                // recurringExpenseId is 7 is set to -1 here. removeIf then drops it, so its
                // property and unit are never resolved.
                if (expense == null) {
                    Timber.e("No related Expense for Recurring Expense, will not be exported: ${it.uniqueId}: ${it} / ${it.entityId}")
                    it.entityId = -1L
                } else {
                    it.propertyUniqueId =
                        resolveUniqueIdById(properties, it.propertyId, it, true, true)
                    // Unit is an optional link (isUniqueNeeded false), so a unitId of 0 leaves
                    // unitUniqueId null.
                    it.unitUniqueId = resolveUniqueIdById(units, it.unitId, it, true, false)
                }
            }
        }
        // Now removing all recurring expenses, which is not linked to Expense
        recurrentExpenses.removeIf { it.entityId == -1L }
        // This runs after the removal above, so expenses resolve only against recurring expenses
        // that are exported. A recurringExpenseId of 0 yields a null uniqueId.
        expenses.forEach {
            it.expenseTypeUniqueId =
                resolveUniqueIdById(expenseTypes, it.expenseTypeId, it, true, true)
            it.propertyUniqueId =
                resolveUniqueIdById(properties, it.propertyId, it, true, true)
            it.unitUniqueId = resolveUniqueIdById(units, it.unitId, it, true, false)
            it.recurringExpenseUniqueId =
                resolveUniqueIdById(recurrentExpenses, it.recurringExpenseId, it, true, false)
        }
        recurrentCharges.forEach {
            it.agreementUniqueId =
                resolveUniqueIdById(agreements, it.agreementId, it, true, true)
        }
        rentStatements.forEach {
            it.agreementUniqueId =
                resolveUniqueIdById(agreements, it.agreementId, it, true, true)
        }
        // A statement line always needs its agreement. The statement, recurring charge and expense
        // links are optional and stay null when their id is 0.
        rentStatementLines.forEach {
            it.agreementUniqueId =
                resolveUniqueIdById(agreements, it.agreementId, it, true, true)
            it.statementUniqueId =
                resolveUniqueIdById(rentStatements, it.rentStatementId, it, true, false)
            it.recurrentChargeUniqueId =
                resolveUniqueIdById(recurrentCharges, it.recurrentChargeId, it, true, false)
            it.expenseUniqueId = resolveUniqueIdById(expenses, it.expenseId, it, true, false)
        }
        payments.forEach {
            it.paymentTypeUniqueId =
                resolveUniqueIdById(paymentTypes, it.paymentTypeId, it, true, true)
            it.agreementUniqueId =
                resolveUniqueIdById(agreements, it.agreementId, it, true, true)
        }
        appliances.forEach {
            it.applianceTypeUniqueId =
                resolveUniqueIdById(applianceTypes, it.applianceTypeId, it, true, true)
            it.propertyUniqueId =
                resolveUniqueIdById(properties, it.propertyId, it, true, true)
            it.unitUniqueId = resolveUniqueIdById(units, it.unitId, it, true, false)
        }
        maintenances.forEach {
            it.applianceUniqueId =
                resolveUniqueIdById(appliances, it.applianceId, it, true, true)
        }
        // parentTypeCode picks the parent table, and the parent's uniqueId is stored in
        // attachedToUniqueId. Import reads the same type code to choose the list to search.
        attachments.forEach {
            it.attachedToUniqueId = when (it.parentTypeCode) {
                AttachmentParentType.COMPANY -> resolveUniqueIdById(
                    companies,
                    it.parentId,
                    it,
                    true,
                    true
                )

                AttachmentParentType.PROPERTY -> resolveUniqueIdById(
                    properties,
                    it.parentId,
                    it,
                    true,
                    true
                )

                AttachmentParentType.UNIT -> resolveUniqueIdById(units, it.parentId, it, true, true)
                AttachmentParentType.AGREEMENT -> resolveUniqueIdById(
                    agreements,
                    it.parentId,
                    it,
                    true,
                    true
                )

                AttachmentParentType.EXPENSE -> resolveUniqueIdById(
                    expenses,
                    it.parentId,
                    it,
                    true,
                    true
                )

                AttachmentParentType.PAYMENT -> resolveUniqueIdById(
                    payments,
                    it.parentId,
                    it,
                    true,
                    true
                )

                AttachmentParentType.RENT_STATEMENT -> resolveUniqueIdById(
                    rentStatements,
                    it.parentId,
                    it,
                    true,
                    true
                )

                AttachmentParentType.APPLIANCE -> resolveUniqueIdById(
                    appliances,
                    it.parentId,
                    it,
                    true,
                    true
                )

                AttachmentParentType.MAINTENANCE -> resolveUniqueIdById(
                    maintenances,
                    it.parentId,
                    it,
                    true,
                    true
                )

                // NOT_USED and UNDEFINED have no parent table. The exception is caught like a
                // missing reference and fails the export.
                AttachmentParentType.NOT_USED, AttachmentParentType.UNDEFINED -> throw IllegalArgumentException("Illegal Parent Type for Attachment ${it.entityId}: $it")
            }
            // isDefaultAttachment is the JSON form of isKeyAttachment; import sets isKeyAttachment
            // and seq back from it.
            it.isDefaultAttachment = it.isKeyAttachment
        }
    } catch (e: IllegalArgumentException) {
        // wrapError builds the FAILED result with the relations message; nothing has been written
        // to the file at this point.
        return BackupHelper.wrapError(e, ResultStatus.FAILED, R.string.i_import_relations_not_found)
    }
    // These model names are the keys importData passes to reportCountProgress and validateCounts,
    // so both sides must use the same strings. recurrentExpenses.size is taken after the unlinked
    // entries were removed.
    val counts = listOf(
        LLDJSONItemCount(paymentTypes.size, "paymentType"),
        LLDJSONItemCount(expenseTypes.size, "expenseType"),
        LLDJSONItemCount(applianceTypes.size, "applianceType"),
        LLDJSONItemCount(companies.size, "company"),
        LLDJSONItemCount(properties.size, "property"),
        LLDJSONItemCount(units.size, "unit"),
        LLDJSONItemCount(agreements.size, "agreement"),
        LLDJSONItemCount(recurrentCharges.size, "agreementFees"),
        LLDJSONItemCount(recurrentExpenses.size, "recurringExpense"),
        LLDJSONItemCount(expenses.size, "expense"),
        LLDJSONItemCount(payments.size, "payment"),
        LLDJSONItemCount(rentStatements.size, "rentStatement"),
        LLDJSONItemCount(rentStatementLines.size, "rentStatementLine"),
        LLDJSONItemCount(appliances.size, "appliance"),
        LLDJSONItemCount(maintenances.size, "maintenance"),
        LLDJSONItemCount(attachments.size, "attachment"),
    )
    // getCurrencyLocale gives country first and language second. A setting marked SYS or sys is
    // replaced by the device's system locale, so the export always names a concrete country and
    // language.
    val currencyLocale =
        LLDSettingsFragment.getCurrencyLocale().let {
            if (it.first == "SYS" ||  it.second == "sys") null
            else it // Only non-Sys (user configuration) currency locales
        } ?: Pair(CurrencyFormat.systemLocale().country, CurrencyFormat.systemLocale().language)
    val countryCode = currencyLocale.first
    val language = currencyLocale.second
    val configInstant =
        db.appSettingsStore().getInstantValue("lastConfigurationInstant")
            ?: Instant.MIN
    // currencyLocale is written as language_country, for example "lv_LV", the form
    // setCurrencyLocale splits on import. configurationUpdated falls back to Instant.MIN when no
    // lastConfigurationInstant is stored.
    val metaData = LLDJSONMetadata(
        appVersion = "1.6.6",
        configurationUpdated = configInstant,
        currencyLocale = "${language}_$countryCode",
        date = Instant.now(),
        jsonFormatVersion = 1,
        operatingSystem = "android",
        timezone = TimeZone.getDefault().id
    )
    // Every list is sorted by uniqueId, so repeated exports of the same data write the records in
    // the same order.
    val structure = LLDJSONImporter(
        metadata = listOf(metaData),
        paymentTypes = paymentTypes.sortedBy { it.uniqueId },
        expenseTypes = expenseTypes.sortedBy { it.uniqueId },
        applianceTypes = applianceTypes.sortedBy { it.uniqueId },
        companies = companies.sortedBy { it.uniqueId },
        properties = properties.sortedBy { it.uniqueId },
        units = units.sortedBy { it.uniqueId },
        agreements = agreements.sortedBy { it.uniqueId },
        agreementFees = recurrentCharges.sortedBy { it.uniqueId },
        recurringExpenses = recurrentExpenses.sortedBy { it.uniqueId },
        expenses = expenses.sortedBy { it.uniqueId },
        payments = payments.sortedBy { it.uniqueId },
        rentStatements = rentStatements.sortedBy { it.uniqueId },
        rentStatementLines = rentStatementLines.sortedBy { it.uniqueId },
        appliances = appliances.sortedBy { it.uniqueId },
        maintenances = maintenances.sortedBy { it.uniqueId },
        attachments = attachments.sortedBy { it.uniqueId },
        itemCounts = counts,
    )
    /* 4. Write to JSON file */
    listener.onResult(80, AppUtils.getStringOrEmpty(R.string.i_export_serializing))
    // serializeNulls writes null fields explicitly instead of omitting them, and indent produces
    // two-space pretty-printed output.
    val json = serializer.serializeNulls().indent("  ").toJson(structure)
    val outFile = "landlordy-export.json".getFileInFilesDir()
    listener.onResult(90, AppUtils.getStringOrEmpty(R.string.i_export_saving))
    // bufferedWriter replaces any existing content, so each export overwrites the previous file of
    // the same name.
    outFile.bufferedWriter().use { it.write(json) }
    logExportResult(structure, "landlordy-export.json", outFile)
    return OperationResult(ResultStatus.SUCCESS, fileName = "landlordy-export.json")
}

/**
 * Import all data from a JSON file previously created by [exportData] into a fresh database.
 * Imports all nodes in the same order as exported.
 *
 * @param uri The URI of the JSON export file
 * @return FAILED result if the file was missing or invalid or some structures mismatched, SUCCESS otherwise
 */
suspend fun importData(
    uri: Uri,
    listener: ResultListener,
): OperationResult {
    // Resets the shared counter so that a previous run's value does not carry over into this
    // import's progress.
    progress = 5
    listener.onResult(5, AppUtils.getStringOrEmpty(R.string.i_importing))
    // Suspends for 300 ms before the file is read.
    delay(300L)
    val rawJson = try {
            // openInputStream may return null. rawJson is then null, and the blank check below
            // reports an empty file. use closes both the stream and the reader.
            withContext(Dispatchers.IO) {
                LLDApplication.getAppContext().contentResolver.openInputStream(uri)
                    ?.use { stream -> stream.bufferedReader().use { it.readText() } }
            }
        } catch (e: FileNotFoundException) {
            // Only FileNotFoundException is turned into a result here; other exceptions from the
            // resolver propagate to the caller.
            return OperationResult(
                status = ResultStatus.FAILED,
                messageId = R.string.i_import_file_not_found,
                details = "From URI: $uri",
                exception = e,
            )
        }
    if (rawJson.isNullOrBlank()) {
        return OperationResult(
            status = ResultStatus.FAILED,
            messageId = R.string.i_import_file_empty,
            details = "Import file ${uri.path} empty."
        )
    }
    progress = 10
    listener.onResult(10, AppUtils.getStringOrEmpty(R.string.i_import_validating))
    /* Validate Json */
    val serializer = createJsonAdapter()
    // These fields are rewritten from a JSON null to the string "null" before parsing, so their
    // adapters receive a string token rather than a null.
    val nullableStringFields = listOf("dateConfUpdated", "yearBuilt", "firstStatementDate",
        "endDateTime", "endDate", "dueDate", "paidOnDate", "installedDate", "warrantyUntilDate", "nextMaintenanceDate")
    val cleanedJson =
        stripNullFields(rawJson, nullableStringFields)
    // A null from fromJson, a structure mismatch (JsonDataException) and a read error
    // (IOException) each map to their own FAILED message. The database has not been touched at
    // this point.
    val importStructure = try {
    serializer.fromJson(cleanedJson)
            ?: return OperationResult(ResultStatus.FAILED, R.string.i_import_failed, "From URI: $uri")
        } catch (e: JsonDataException) {
        return OperationResult(ResultStatus.FAILED, R.string.i_import_failed_json, "From URI: $uri", e)
    } catch (e: IOException) {
        return OperationResult(ResultStatus.FAILED, R.string.i_import_failed_io, "From URI: $uri", e)
    }

    // Logging the size of every imported list
    LLDJSONImporter::class.memberProperties.forEach { prop ->
        val value = prop.get(importStructure) as List<*>
        // Logs each top-level list's size. The cast fails with ClassCastException for any
        // LLDJSONImporter property that is not a List.
        Timber.d("${prop.name} = ${value.size}")
    }
    /* First flushing the database */
    val dbDao = LLDDatabase.database().lldDbDao()
    // Pending WAL content is checkpointed before the database is closed. The old backup file is
    // then deleted so the new database starts with no rows.
    dbDao.checkpoint()
    dbDao.closeDatabase()
    val backupFile = LLDDatabase.backupFile(true)
    if (backupFile.exists()) backupFile.delete()
    // Every insert below goes to workingDb; the database opened by exportData-style calls through
    // LLDDatabase.database() is not used again in this function.
    val workingDb = LLDDatabase.newDatabase()

    /* Imports all pieces in specific order */
    reportCountProgress(listener, importStructure.itemCounts, "company")
    // Companies have no parents and go first. Each model block runs in the same order: report
    // progress, resolve parent ids from lists already inserted, insert, store the returned id in
    // entityId, then compare counts. Storing the new ids is what lets later models resolve to
    // them.
    val companyImport  = importStructure.companies
    val companyDao = workingDb.companyDao()
    companyImport.forEach { company ->
        company.entityId = companyDao.insertCompany(company)
    }
    // A mismatch returns at once, so later models are not imported.
    validateCounts(importStructure.itemCounts, "company", companyImport, companyDao.getCompanyList())?.let { return it }

    reportCountProgress(listener, importStructure.itemCounts, "property")
    val propertyImport = importStructure.properties
    val propertyDao = workingDb.propertyDataSource()
    propertyImport.forEach { property ->
        try {
            // companyUniqueId must match a company inserted above; a miss aborts the whole import
            // with the foreign-key failure message.
            property.companyId = resolveIdByUniqueId(companyImport, property.companyUniqueId, property, true, true)
        } catch (e: IllegalArgumentException) {
            return BackupHelper.wrapError(e, ResultStatus.FAILED, R.string.i_import_failed_fk)
        }
        property.entityId = propertyDao.saveProperty(property)
    }
    // The property count is read back through markPropertyForDeletion, the same call exportData
    // uses for its list.
    validateCounts(importStructure.itemCounts, "property", propertyImport, propertyDao.markPropertyForDeletion())?.let { return it }

    reportCountProgress(listener, importStructure.itemCounts, "unit")
    val unitImport = importStructure.units
    val unitDao = workingDb.unitDao()
    unitImport.forEach { unit ->
        try {
            unit.propertyId = resolveIdByUniqueId(propertyImport, unit.propertyUniqueId, unit, true, true)
        } catch (e: IllegalArgumentException) {
            return BackupHelper.wrapError(e, ResultStatus.FAILED, R.string.i_import_failed_fk)
        }
        // updateUnit's return value becomes the unit's new id, which agreements, recurring
        // expenses, expenses and appliances resolve against.
        unit.entityId = unitDao.updateUnit(unit)
    }
    validateCounts(importStructure.itemCounts, "unit", unitImport, unitDao.getAllUnitIds())?.let { return it }

    reportCountProgress(listener, importStructure.itemCounts, "agreement")
    val agreementImport = importStructure.agreements
    val agreementDao = workingDb.agreementRepository()
    agreementImport.forEach { agreement ->
        try {
            agreement.unitId = resolveIdByUniqueId(unitImport, agreement.unitUniqueId, agreement, true, true)
        } catch (e: IllegalArgumentException) {
            return BackupHelper.wrapError(e, ResultStatus.FAILED, R.string.i_import_failed_fk)
        }
        agreement.entityId = agreementDao.saveAgreement(agreement)
    }
    validateCounts(importStructure.itemCounts, "agreement", agreementImport, agreementDao.getAllAgreementsList())?.let { return it }

    reportCountProgress(listener, importStructure.itemCounts, "expenseType")
    val expenseTypeImport = importStructure.expenseTypes
    val expenseTypeDao = workingDb.expenseTypeDao()
    // Runs before the inserts, so records whose dateConfUpdated arrived as Instant.MIN are stored
    // with dateUpdated instead.
    fixMinInstants(expenseTypeImport)
    expenseTypeImport.forEach { exType ->
        exType.entityId = expenseTypeDao.insertExpenseType(exType)
    }
    validateCounts(importStructure.itemCounts, "expenseType", expenseTypeImport, expenseTypeDao.getAllExpenseTypes(includeHideElements = true, includeNonRemovableElements = true))?.let { return it }

    reportCountProgress(listener, importStructure.itemCounts, "recurringExpense")
    val recurringExpenseImport = importStructure.recurringExpenses
    val recurringExpenseDao = workingDb.recurringExpenseRepository()
    recurringExpenseImport.forEach { rEx ->
        try {
            rEx.expenseTypeId = resolveIdByUniqueId(expenseTypeImport, rEx.expenseTypeUniqueId, rEx, true, true)
        } catch (e: IllegalArgumentException) {
            return BackupHelper.wrapError(e, ResultStatus.FAILED, R.string.i_import_failed_fk)
        }
        /* Fixing / converting data during import */
        rEx.statusCode = if (rEx.isMarkedPaid) ExpenseStatus.PAID else ExpenseStatus.UNPAID
        // Property and unit come from the first expense linked to this recurring expense, not from
        // the recurring expense's own fields. This mirrors exportData, which keeps only recurring
        // expenses that have such an expense.
        val linkedExp = importStructure.expenses.firstOrNull() {
            it.recurringExpenseUniqueId == rEx.uniqueId
        }
        // Without a linked expense the record is logged and not inserted.
        if (linkedExp == null) {
            Timber.e("No related Expense for Recurring Expense, will not be imported: ${rEx.uniqueId}: $rEx")
        } else {
            try {
                rEx.propertyId = resolveIdByUniqueId(propertyImport, linkedExp.propertyUniqueId, rEx, true, true)
                // unit does not have to be there
                rEx.unitId = resolveIdByUniqueId(unitImport, linkedExp.unitUniqueId, rEx, true, false)
            } catch (e: IllegalArgumentException) {
                return BackupHelper.wrapError(e, ResultStatus.FAILED, R.string.i_import_failed_fk)
            }
            rEx.entityId = recurringExpenseDao.insertExpense(rEx)
        }
    }
    validateCounts(importStructure.itemCounts, "recurringExpense", recurringExpenseImport, recurringExpenseDao.getAllExpenses())?.let { return it }

    reportCountProgress(listener, importStructure.itemCounts, "expense")
    val expenseImport = importStructure.expenses
    val expenseDao = workingDb.expenseRepository()
    expenseImport.forEach { ex ->
        try {
            ex.expenseTypeId = resolveIdByUniqueId(expenseTypeImport, ex.expenseTypeUniqueId, ex, true, true)
            ex.propertyId = resolveIdByUniqueId(propertyImport, ex.propertyUniqueId, ex, true, true)
            // unit does not have to be there
            ex.unitId = resolveIdByUniqueId(unitImport, ex.unitUniqueId, ex, true, false)
            // Validation is off for this link, so a blank or unknown recurringExpenseUniqueId
            // gives recurringExpenseId 0 instead of failing.
            ex.recurringExpenseId = resolveIdByUniqueId(recurringExpenseImport, ex.recurringExpenseUniqueId, ex, false, false)
        } catch (e: IllegalArgumentException) {
            return BackupHelper.wrapError(e, ResultStatus.FAILED, R.string.i_import_failed_fk)
        }
        ex.entityId = expenseDao.insertExpense(ex)
    }
    validateCounts(importStructure.itemCounts, "expense", expenseImport, expenseDao.getAllExpenses(true))?.let { return it }

    reportCountProgress(listener, importStructure.itemCounts, "paymentType")
    val paymentTypeImport  = importStructure.paymentTypes
    val paymentTypeDao = workingDb.paymentTypeDao()
    // Same Instant.MIN correction as for expense types, here for payment types, before they are
    // inserted.
    fixMinInstants(paymentTypeImport)
    paymentTypeImport.forEach { pay ->
        pay.entityId = paymentTypeDao.insertPaymentType(pay)
    }
    validateCounts(importStructure.itemCounts, "paymentType", paymentTypeImport, paymentTypeDao.getAllPaymentTypes(includeDeleted = true, includeHidden = true))?.let { return it }

    reportCountProgress(listener, importStructure.itemCounts, "payment")
    val paymentImport = importStructure.payments
    val paymentDao = workingDb.paymentRepository()
    paymentImport.forEach { pay ->
        try {
            // Payment types are inserted in the block just above, so their new ids are available
            // here.
            pay.paymentTypeId = resolveIdByUniqueId(paymentTypeImport, pay.paymentTypeUniqueId, pay, true, true)
            pay.agreementId = resolveIdByUniqueId(agreementImport, pay.agreementUniqueId, pay, true, true)
        } catch (e: IllegalArgumentException) {
            return BackupHelper.wrapError(e, ResultStatus.FAILED, R.string.i_import_failed_fk)
        }
        pay.entityId = paymentDao.insertPayment(pay)
    }
    validateCounts(importStructure.itemCounts, "payment", paymentImport, paymentDao.getAllPayments())?.let { return it }

    reportCountProgress(listener, importStructure.itemCounts, "agreementFees")
    // agreementFees is the JSON name for recurring charges; the count key must match the one
    // written by exportData.
    val recurrentChargeImport = importStructure.agreementFees
    val recurrentChargeDao = workingDb.recurrentChargeRepository()
    recurrentChargeImport.forEach { rCh ->
        try {
            rCh.agreementId = resolveIdByUniqueId(agreementImport, rCh.agreementUniqueId, rCh, true, true)
        } catch (e: IllegalArgumentException) {
            return BackupHelper.wrapError(e, ResultStatus.FAILED, R.string.i_import_failed_fk)
        }
        rCh.entityId = recurrentChargeDao.insertCharge(rCh)
    }
    validateCounts(importStructure.itemCounts, "agreementFees", recurrentChargeImport, recurrentChargeDao.getAllCharges())?.let { return it }

    reportCountProgress(listener, importStructure.itemCounts, "rentStatement")
    val rentStatementImport = importStructure.rentStatements
    val rentStatementDao = workingDb.rentStatementService()
    rentStatementImport.forEach { st ->
        try {
            st.agreementId = resolveIdByUniqueId(agreementImport, st.agreementUniqueId, st, true, true)
        } catch (e: IllegalArgumentException) {
            return BackupHelper.wrapError(e, ResultStatus.FAILED, R.string.i_import_failed_fk)
        }
        st.entityId = rentStatementDao.insertRentStatement(st)
    }
    validateCounts(importStructure.itemCounts, "rentStatement", rentStatementImport, rentStatementDao.getAllRentStatements(true))?.let { return it }

    reportCountProgress(listener, importStructure.itemCounts, "rentStatementLine")
    val rentStatementLineImport = importStructure.rentStatementLines
    val rentStatementLineDao = workingDb.statementLineDao()
    rentStatementLineImport.forEach { line ->
        try {
            // The agreement is required. The statement lookup has validation off and returns 0
            // when the uniqueId is blank or unknown.
            line.agreementId = resolveIdByUniqueId(agreementImport, line.agreementUniqueId, line, true, true)
            val statementId = resolveIdByUniqueId(rentStatementImport, line.statementUniqueId, line, false, false)
            // Logs only when a non-blank statementUniqueId resolved to nothing. The line is still
            // inserted, with rentStatementId 0.
            if (!(line.statementUniqueId.isNullOrBlank() || statementId != 0L)) {
                Timber.e("Statement line with no Statement encountered: $line")
            }
            line.rentStatementId = statementId
            // Attaching optional fields that might have a value
            line.recurrentChargeId =  resolveIdByUniqueId(recurrentChargeImport, line.recurrentChargeUniqueId, line, false, true)
            line.expenseId = resolveIdByUniqueId(expenseImport, line.expenseUniqueId, line, false, true)
        } catch (e: IllegalArgumentException) {
            return BackupHelper.wrapError(e, ResultStatus.FAILED, R.string.i_import_failed_fk)
        }
        line.entityId = rentStatementLineDao.insertLine(line)
    }
    validateCounts(importStructure.itemCounts, "rentStatementLine", rentStatementLineImport, rentStatementLineDao.getAllLines())?.let { return it }

    reportCountProgress(listener, importStructure.itemCounts, "applianceType")
    val applianceTypeImport  = importStructure.applianceTypes
    val applianceTypeDao = workingDb.applianceTypeDao()
    // Same Instant.MIN correction, applied to appliance types before insertion.
    fixMinInstants(applianceTypeImport)
    applianceTypeImport.forEach { ap ->
        ap.entityId = applianceTypeDao.insertApplianceType(ap)
    }
    validateCounts(importStructure.itemCounts, "applianceType", applianceTypeImport, applianceTypeDao.getAllApplianceTypes(measuring = true, special = false))?.let { return it }


    reportCountProgress(listener, importStructure.itemCounts, "appliance")
    val applianceImport = importStructure.appliances
    val applianceDao = workingDb.applianceRepository()
    // Appliances need their type and property; the unit is optional, as on export.
    applianceImport.forEach {
        try {
            it.applianceTypeId = resolveIdByUniqueId(applianceTypeImport, it.applianceTypeUniqueId, it, true, true)
            it.propertyId = resolveIdByUniqueId(propertyImport, it.propertyUniqueId, it, true, true)
            // unit does not have to be there
            it.unitId = resolveIdByUniqueId(unitImport, it.unitUniqueId, it, true, false)
        } catch (e: IllegalArgumentException) {
            return BackupHelper.wrapError(e, ResultStatus.FAILED, R.string.i_import_failed_fk)
        }
        it.entityId = applianceDao.insertAppliance(it)
    }
    validateCounts(importStructure.itemCounts, "appliance", applianceImport, applianceDao.loadAllAppliances())?.let { return it }

    reportCountProgress(listener, importStructure.itemCounts, "maintenance")
    val maintenanceImport  = importStructure.maintenances
    val maintenanceDao = workingDb.maintenanceRepository()
    maintenanceImport.forEach { mt ->
        try {
            // Maintenances resolve against applianceImport, whose entityIds were replaced by the
            // inserts just above.
            mt.applianceId = resolveIdByUniqueId(applianceImport, mt.applianceUniqueId, mt, true, true)
        } catch (e: IllegalArgumentException) {
            return BackupHelper.wrapError(e, ResultStatus.FAILED, R.string.i_import_failed_fk)
        }
        mt.entityId = maintenanceDao.insertApplianceMaintenance(mt)
    }
    validateCounts(importStructure.itemCounts, "maintenance", maintenanceImport, maintenanceDao.getAllMaintenances())?.let { return it }

    reportCountProgress(listener, importStructure.itemCounts, "attachment")
    val attachmentImport  = importStructure.attachments
    val attachmentDao = workingDb.attachmentDao()
    attachmentImport.forEach {
        try {
            // The when picks the parent list by parentTypeCode, mirroring exportData; every valid
            // type requires a match.
            it.parentId = when (it.parentTypeCode) {
                AttachmentParentType.COMPANY -> resolveIdByUniqueId(companyImport, it.attachedToUniqueId, it, true, true)
                AttachmentParentType.PROPERTY -> resolveIdByUniqueId(propertyImport, it.attachedToUniqueId, it, true, true)
                AttachmentParentType.UNIT -> resolveIdByUniqueId(unitImport, it.attachedToUniqueId, it, true, true)
                AttachmentParentType.AGREEMENT -> resolveIdByUniqueId(agreementImport, it.attachedToUniqueId, it, true, true)
                AttachmentParentType.EXPENSE -> resolveIdByUniqueId(expenseImport, it.attachedToUniqueId, it, true, true)
                AttachmentParentType.PAYMENT -> resolveIdByUniqueId(paymentImport, it.attachedToUniqueId, it, true, true)
                AttachmentParentType.RENT_STATEMENT -> resolveIdByUniqueId(rentStatementImport, it.attachedToUniqueId, it, true, true)
                AttachmentParentType.APPLIANCE -> resolveIdByUniqueId(applianceImport, it.attachedToUniqueId, it, true, true)
                AttachmentParentType.MAINTENANCE -> resolveIdByUniqueId(maintenanceImport, it.attachedToUniqueId, it, true, true)
                // Unlike export, an attachment without a real parent type returns its own FAILED
                // result here instead of throwing. This is a non-local return from importData
                // through the inline forEach.
                AttachmentParentType.NOT_USED, AttachmentParentType.UNDEFINED -> return OperationResult(ResultStatus.FAILED, messageId = R.string.i_import_bad_attachment_parent, details = "${it.uniqueId}: $it")
            }
        } catch (e: IllegalArgumentException) {
            return BackupHelper.wrapError(e, ResultStatus.FAILED, R.string.i_import_failed_fk)
        }
        // Example: an attachment exported with isDefaultAttachment true is inserted with
        // isKeyAttachment true and seq 1. Other attachments keep the values parsed from the JSON.
        if (it.isDefaultAttachment) {
            it.isKeyAttachment = true
            it.seq = 1
        }
        it.entityId = attachmentDao.insertAttachment(it)
    }
    validateCounts(importStructure.itemCounts, "attachment", attachmentImport, attachmentDao.getAllAttachments())?.let { return it }

    /* Metadata */
    Timber.d("Import metadata is: ${importStructure.metadata.firstOrNull()}")
    // Only the first metadata entry is used. The timezone is logged for comparison and not
    // applied.
    logTimezone(importStructure.metadata[0].timezone)
    // The locale is saved through the newly built database, not the one that was closed.
    setCurrencyLocale(importStructure.metadata[0].currencyLocale, workingDb)

    /* Database file handling */
    listener.onResult(95, AppUtils.getStringOrEmpty(R.string.i_import_replacing_data))
    // Overwriting the working db file with the backup file
    val backupDataFile = LLDDatabase.backupFile(true)
    // backupFile(true) was deleted before workingDb was built. Its content is now copied onto the
    // file from backupFile(false).
    val workingDataFile = LLDDatabase.backupFile(false)
    val workingDbDao = workingDb.lldDbDao()
    // Checkpoint and close come before the copy, so pending WAL content is in the file being
    // copied.
    workingDbDao.checkpoint()
    workingDbDao.closeDatabase()
    // Any exception during the copy, not only an IOException, becomes the replace-failed result.
    return try {
        withContext(Dispatchers.IO) {
            backupDataFile.inputStream()
                .use { input -> workingDataFile.outputStream().use { output -> input.copyTo(output) } }
        }
        OperationResult(ResultStatus.SUCCESS)
    } catch (e: Exception) {
        OperationResult(ResultStatus.FAILED, R.string.i_import_replace_failed, exception = e)
    }
}

/**
 * Logs the target file, the first metadata entry and the per-model counts of an export; exportData
 * creates exactly one metadata entry.
 */
fun logExportResult(expStructure: LLDJSONImporter, exportFileName: String, expJsonFile: File) {
    Timber.d("Data exported to Json file $exportFileName / $expJsonFile")
    Timber.d("JSON export metadata: ${expStructure.metadata[0]}")
    expStructure.itemCounts.forEach { Timber.d("${it.model}: ${it.itemCount} elements will be encoded") }
}

// Replaces Instant.MIN configuration dates with the update date
fun fixMinInstants(typeList: List<CodeEntity>) {
    // Changes the records in place. The lists come straight from the parsed structure, so the
    // change reaches the inserts that follow. Records with any other dateConfUpdated are left
    // unchanged.
    typeList.forEach {
        if (it.dateConfUpdated == Instant.MIN) {
            it.dateConfUpdated = it.dateUpdated
        }
    }
}

/**
 * Set application CurrencyLocale
 * @param inCurrencyLocale e.g. "lv_LV"
 */
private suspend fun setCurrencyLocale(inCurrencyLocale: String, database: LLDDatabase) {
    /* 1. Log and compare old configured locale with new one being imported */
    val oldConfigLocale =
        LLDSettingsFragment.getCurrencyLocale()
    Timber.d("Current app currency locale is: $oldConfigLocale")
    Timber.d("Incoming currency locale is: $inCurrencyLocale")
    // 2. Processing country & language
    var incomingLanguage = inCurrencyLocale.replaceAfter("_", "").dropLast(1)
    var incomingCountry = inCurrencyLocale.replaceBefore("_", "").drop(1)
    // 3. Validation of parts when creating Locale object
    try {
        // Currency.getInstance throws IllegalArgumentException when the locale's country is not a
        // supported ISO 3166 code. The returned Currency is discarded; the call serves only as
        // this check.
        Currency.getInstance(Locale(incomingLanguage, incomingCountry))
    } catch (e: IllegalArgumentException) {
        Timber.e("Bad incoming currencyLocale: $inCurrencyLocale; divided in bad parts: incomingLanguage: $incomingLanguage / incomingCountry: $incomingCountry\nWill change to system language and country")
        // sys and SYS are the markers exportData treats as the system setting, so an unusable
        // incoming locale is saved as that setting.
        incomingLanguage = "sys"
        incomingCountry = "SYS"
    }
    // 4. Setting saved currency locale
    LLDSettingsFragment.saveCurrencyPreferences(
        incomingCountry, incomingLanguage, database = database
    )
    Timber.d("Incoming language: $incomingLanguage / incoming country: $incomingCountry")
}

private fun logTimezone(inTimeZone: String) {
    // TimeZone.getTimeZone returns GMT for an unrecognised id, so the logged zone can differ from
    // the incoming string.
    val inZone = TimeZone.getTimeZone(inTimeZone)
    val currZoneId = TimeZone.getDefault().id
    val currZone = TimeZone.getTimeZone(currZoneId)
    Timber.d("Incoming timezone is: $inTimeZone / $inZone \nCurrent timezone is: $currZoneId / $currZone")
}

/**
 * Rewrites literal nulls for the listed field names as the string "null". Only two spellings are
 * matched: one space on both sides of the colon, or none before and one after. Both are rewritten
 * to "field" : "null". For example, "endDate": null becomes "endDate" : "null", while
 * "endDate":null is left unchanged. The match is on raw text, so a key with one of these names is
 * changed at every nesting level.
 */
private fun stripNullFields(rawJson: String, fieldsToClean: List<String>): String {
        var cleaned = rawJson
        fieldsToClean.forEach { field ->
            cleaned = cleaned
                .replace("\"$field\" : null", "\"$field\" : \"null\"")
                .replace("\"$field\": null", "\"$field\" : \"null\"")
        }
        return cleaned
    }

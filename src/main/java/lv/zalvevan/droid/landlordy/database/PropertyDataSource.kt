/*
 * Declares the storage contract for properties, with default methods that shape loaded records
 * into flat property-and-unit selection lists. The shared flattening step is applied once through
 * loadItems and findItemPosition, or on every change through getUnitsLiveData.
 * getPropertyUnitPairFromRecord joins a property with a unit from the unit DAO to build one item.
 * Cascade deletion clears child units, appliances, expenses and attachments through their DAOs
 * before flagging the property deleted. Every write goes through updatePropertyWithTimestamp,
 * which stamps the property before the abstract updateProperty stores it.
 */
package lv.zalvevan.droid.landlordy.database

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.model.AttachmentParentType
import app.model.PropertyUnitItem
import app.model.PropertyUnitPairListWithSelection
import app.model.PropertyWithUnits
import app.analytics.AppUtils.getStringOrEmpty as getString
import java.util.Locale

interface PropertyDataSource {
    /**
     * Builds a header-style item, with the first flag true and company, property and unit ids all
     * 0, labelled from a string resource.
     */
    fun getAllPropertiesItem(): PropertyUnitItem {
        val name = getString(2132017656)
        return PropertyUnitItem(true, 0L, 0L, name, unitId = 0L)
    }

    /** Loads the property/unit list and selects the entry matching [propertyId] and [unitId], or the first one. */
    suspend fun findItemPosition(
        ownerId: Long,
        includeNoneItem: Boolean,
        propertyId: Long,
        unitId: Long
    ): PropertyUnitPairListWithSelection {
        val items = loadItems(ownerId, includeNoneItem)
        // For example, if nothing matches, indexOfFirst yields -1 and takeIf turns it into null,
        // so position 0 is selected. With includeNoneItem true, that is the none item.
        val position = items.indexOfFirst { it.propertyId == propertyId && it.unitId == unitId }
            .takeIf { it != -1 } ?: 0
        return PropertyUnitPairListWithSelection(items, position)
    }

    /**
     * Returns null unless a property with a positive id loads. If the unit id is 0 or less, or the
     * unit does not load, the result is a property-level item with unit id 0.
     */
    suspend fun getPropertyUnitPairFromRecord(
        propertyId: Long,
        unitId: Long,
        database: LLDDatabase = LLDDatabase.getInstance()
    ): PropertyUnitItem? {
        val unitDao = database.unitDao()
        // Ids of 0 or less stand for "none", so no query is made for them.
        val property = if (propertyId <= 0L) null else loadPropertyById(propertyId)
        val unit = if (unitId <= 0L) null else unitDao.getUnitById(unitId)
        return if (property != null) {
            if (unit == null) {
                PropertyUnitItem(true, property.companyId, propertyId, property.name, property.address, property.isArchived, 0L)
            } else {
                PropertyUnitItem(
                    false, property.companyId, propertyId, property.name, property.address, property.isArchived,
                    unitId, unit.name, unit.address, unit.isArchived
                )
            }
        } else {
            null
        }
    }

    suspend fun updatePropertyWithTimestamp(property: LLDProperty) {
        // The timestamp is set before updateProperty so that the stored row carries it; the soft
        // delete at the end of the cascade depends on this.
        property.markUpdated()
        updateProperty(property)
    }

    fun getPropertyLiveData(propertyId: Long): LiveData<LLDProperty?>

    fun getAllPropertiesLiveData(): LiveData<List<LLDProperty>>

    suspend fun getPropertyRecord(propertyId: Long): PropertyWithUnits?

    suspend fun getPropertiesForCompany(companyId: Long): List<LLDProperty>

    fun getPropertyUnitsLiveData(companyId: Long): LiveData<List<LLDProperty>>

    fun getNoPropertyItem(): PropertyUnitItem {
        return PropertyUnitItem(
            false, 0L, 0L, getString(2132018166), getString(2132018165),
            unitName = getString(2132018168), unitDescription = getString(2132018167)
        )
    }

    /** Removes the units, appliances, expenses and attachments of the property, then marks the property deleted. */
    suspend fun deletePropertyWithChildrenAndTimestampWithId(
        propertyId: Long,
        database: LLDDatabase = LLDDatabase.getInstance()
    ) {
        // If the property does not load, the method returns before any child row is touched.
        val property = loadPropertyById(propertyId) ?: return
        val unitDao = database.unitDao()
        val expenseDao = database.expenseDao()
        val attachmentDao = database.attachmentDao()
        val applianceDao = database.applianceDao()
        // Each child is removed through its own cascading delete before the property is flagged.
        // The property row itself is kept, with markedDeleted set, rather than removed.
        for (unit in unitDao.getChildUnits(propertyId)) {
            unitDao.deleteUnitWithChildrenAndTimestampWithId(unit.entityId)
        }
        for (appliance in applianceDao.loadAppliancesForProperty(propertyId)) {
            applianceDao.deleteApplianceWithChildrenAndTimestampWithId(appliance.entityId)
        }
        for (expense in expenseDao.getExpensesForProperty(propertyId)) {
            expenseDao.deleteExpenseWithChildrenAndTimestampWithId(expense.entityId)
        }
        attachmentDao.deleteAttachmentsForParent(propertyId, AttachmentParentType.PROPERTY)
        property.markedDeleted = true
        updatePropertyWithTimestamp(property)
    }

    fun getUnitsLiveData(ownerId: Long, includeNoneItem: Boolean): LiveData<List<PropertyUnitItem>> {
        // The list is rebuilt from scratch each time the getAllItems LiveData emits, using the
        // same flattening as loadItems.
        return getAllItems().map { pwu -> getPropertyUnitPairListFrom(pwu, ownerId, includeNoneItem) }
    }

    suspend fun deletePropertyWithId(propertyId: Long)

    /**
     * Rewrites every property row unchanged, so observers of the table load again.
     */
    suspend fun loadAllProperties()

    suspend fun markPropertyForDeletion(): List<LLDProperty>

    fun observeChanges(): LiveData<Long?>

    suspend fun saveProperty(property: LLDProperty): Long

    suspend fun loadAllItems(): List<PropertyWithUnits>

    suspend fun loadPropertyById(propertyId: Long): LLDProperty?

    suspend fun deleteAllProperties()

    suspend fun updateProperty(property: LLDProperty)

    /**
     * One-shot counterpart of getUnitsLiveData, applying the same owner filter and the same
     * optional none item.
     */
    suspend fun loadItems(ownerId: Long, includeNoneItem: Boolean): List<PropertyUnitItem> {
        return getPropertyUnitPairListFrom(loadAllItems(), ownerId, includeNoneItem)
    }

    fun getPropertyWithUnits(propertyId: Long): LiveData<PropertyWithUnits>

    fun getAllItems(): LiveData<List<PropertyWithUnits>>

    /** Flattens properties and their non-deleted units (sorted by name) into one list; ownerId 0 keeps all properties. */
    private fun getPropertyUnitPairListFrom(
        propertiesWithUnits: List<PropertyWithUnits>,
        ownerId: Long,
        includeNoneItem: Boolean
    ): List<PropertyUnitItem> {
        // Resulting order is the optional none item first, then each kept property followed
        // directly by its units.
        val items = ArrayList<PropertyUnitItem>()
        if (includeNoneItem) {
            items.add(getNoPropertyItem())
        }
        for (propertyWithUnits in propertiesWithUnits) {
            // An ownerId of 0 keeps every property; for example, an ownerId of 5 keeps only
            // properties whose companyId is 5.
            if ((ownerId == 0L) or (propertyWithUnits.property.companyId == ownerId)) {
                // The property row uses unit id 0 with an empty unit name and address, which is
                // what findItemPosition matches when it is given unitId 0.
                items.add(
                    PropertyUnitItem(
                        true, propertyWithUnits.property.companyId, propertyWithUnits.property.entityId,
                        propertyWithUnits.property.name, propertyWithUnits.property.address,
                        propertyWithUnits.property.isArchived, 0L, "", "", false
                    )
                )
                // Units are sorted by their lowercased name under Locale.ROOT, so the order does
                // not change with the device locale. Only units are filtered on markedDeleted
                // here; properties are listed as loaded.
                for (unit in propertyWithUnits.units.sortedWith(compareBy { it.name.lowercase(Locale.ROOT) })) {
                    if (!unit.markedDeleted) {
                        items.add(
                            PropertyUnitItem(
                                false, propertyWithUnits.property.companyId, propertyWithUnits.property.entityId,
                                propertyWithUnits.property.name, propertyWithUnits.property.address,
                                propertyWithUnits.property.isArchived, unit.entityId, unit.name, unit.address,
                                unit.isArchived
                            )
                        )
                    }
                }
            }
        }
        return items
    }
}

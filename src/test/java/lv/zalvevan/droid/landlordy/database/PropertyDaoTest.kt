/*
 * Checks companies, properties, units and attachments through their DAOs. The first test chains a
 * company, a property and two units by id and reads them back. The second attaches a unit and an
 * attachment to a property, deletes the property, and expects both children removed.
 */
package lv.zalvevan.droid.landlordy.database

import android.app.Application
import app.model.AttachmentParentType
import app.model.AttachmentType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** Companies, properties, units and attachments through their DAOs. */
@RunWith(RobolectricTestRunner::class)
class PropertyDaoTest : DbTest() {

    @Test
    fun companyPropertyAndUnitsReadBack() = runBlocking {
        val companyId = db.companyDao().insertCompany(LLDCompany(name = "Acme", address = "1 Main St"))
        // The property refers to the company, so it can be found back through
        // `getPropertiesForCompany`.
        db.propertyDataSource().saveProperty(LLDProperty(companyId = companyId, name = "Oak House", yearBuilt = LocalDate.of(1990, 1, 1)))
        val property = db.propertyDataSource().getPropertiesForCompany(companyId).single()
        // Two units are saved, only the first with a floor area. The test expects them back in
        // saved order.
        db.unitDao().updateUnits(property.entityId, listOf(LLDUnit(name = "Flat 1", floorArea = 50.5), LLDUnit(name = "Flat 2")))

        assertEquals("1 Main St", db.companyDao().getCompanyById(companyId)!!.address)
        assertEquals(LocalDate.of(1990, 1, 1), db.propertyDataSource().loadPropertyById(property.entityId)!!.yearBuilt)
        val units = db.unitDao().getChildUnits(property.entityId)
        assertEquals(listOf("Flat 1", "Flat 2"), units.map { it.name })
        assertEquals(50.5, units[0].floorArea, 0.0)
        // Of the rows `loadItems(0L, false)` gives, exactly two are not `propertyOnly`, matching
        // the two units.
        assertEquals(2, db.propertyDataSource().loadItems(0L, false).count { !it.propertyOnly })
    }

    @Test
    fun deletingPropertyRemovesUnitsAndAttachments() = runBlocking {
        db.propertyDataSource().saveProperty(LLDProperty(name = "Oak House"))
        // The property id is taken from `markPropertyForDeletion`'s list, which must hold exactly
        // one entry here.
        val propertyId = db.propertyDataSource().markPropertyForDeletion().single().entityId
        db.unitDao().updateUnits(propertyId, listOf(LLDUnit(name = "Flat 1")))
        val unitId = db.unitDao().getChildUnits(propertyId).single().entityId
        // The parent id is passed separately from the attachment, and the attachment is read back
        // by that same id and parent type.
        db.attachmentDao().saveAttachments(propertyId, AttachmentParentType.PROPERTY,
            listOf(LLDAttachment(parentTypeCode = AttachmentParentType.PROPERTY, typeCode = AttachmentType.JPG, localFileName = "a.jpg")))
        assertEquals(1, db.attachmentDao().getAttachments(propertyId, AttachmentParentType.PROPERTY).size)

        // One call is expected to remove the property, its unit and its attachment.
        db.propertyDataSource().deletePropertyWithChildrenAndTimestampWithId(propertyId, db)

        assertNull(db.propertyDataSource().loadPropertyById(propertyId))
        assertNull(db.unitDao().getUnitById(unitId))
        assertTrue(db.attachmentDao().getAttachments(propertyId, AttachmentParentType.PROPERTY).isEmpty())
    }
}

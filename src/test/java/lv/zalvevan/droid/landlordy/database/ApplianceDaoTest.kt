/*
 * Checks appliance types, appliances and maintenances through their DAOs, from insertion through
 * read-back to deletion. A type is saved, an appliance refers to it by id, and a maintenance
 * refers to the appliance.
 */
package lv.zalvevan.droid.landlordy.database

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** Appliance types, appliances and their maintenances. */
@RunWith(RobolectricTestRunner::class)
class ApplianceDaoTest : DbTest() {

    @Test
    fun applianceWithTypeAndMaintenanceReadsBackAndDeletesWithChildren() = runBlocking {
        // The type is measuring, with units "kWh". Its name is set after construction, inside
        // `apply`.
        val typeId = db.applianceTypeDao().insertApplianceType(LLDApplianceType(isMeasuringAppliance = true, measurementUnits = "kWh").apply { name = "Meter" })
        db.applianceRepository().insertAppliance(LLDAppliance(propertyId = 2, unitId = 5, applianceTypeId = typeId, name = "Boiler", installDate = LocalDate.of(2020, 5, 1)))
        // The inserted appliance's id is not returned here, so it is read back by unit 5.
        // `single()` requires exactly one appliance there.
        val appliance = db.applianceRepository().getAppliancesForUnit(5).single()
        db.maintenanceRepository().insertApplianceMaintenance(LLDApplianceMaintenance(applianceId = appliance.entityId, reason = "Service", meterReading = 12.5))

        assertEquals("kWh", db.applianceTypeDao().getApplianceTypeById(typeId)!!.measurementUnits)
        assertEquals(LocalDate.of(2020, 5, 1), db.applianceRepository().getApplianceById(appliance.entityId)!!.installDate)
        assertEquals(listOf(appliance.entityId), db.applianceRepository().getAppliancesForType(typeId).map { it.entityId })
        assertEquals(12.5, db.maintenanceRepository().loadMaintenancesForAppliance(appliance.entityId).single().meterReading, 0.0)

        // Deleting the type should cascade through two levels, to the appliance and on to its
        // maintenance.
        db.applianceTypeDao().deleteApplianceTypeWithChildrenAndTimestampWithId(typeId, db)

        assertNull(db.applianceTypeDao().getApplianceTypeById(typeId))
        assertNull(db.applianceRepository().getApplianceById(appliance.entityId))
        assertTrue(db.maintenanceRepository().loadMaintenancesForAppliance(appliance.entityId).isEmpty())
    }
}

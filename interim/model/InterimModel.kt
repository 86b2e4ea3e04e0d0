// INTERIM (branch data): stands in for app/model/UnitFormatter.java and CompanyFormatter.java
// (out of the build until the app/analytics helpers they call are in), under the names the data
// layer imports them by.
package model

import lv.zalvevan.droid.landlordy.database.LLDCompany
import lv.zalvevan.droid.landlordy.database.LLDUnit

fun describeUnit(unit: LLDUnit?): String = unit?.let { it.name + if (it.address.isBlank()) "" else "<br/>" + it.address }.orEmpty()

fun formatCompanyDetails(company: LLDCompany?): String = company?.let { it.name + " <br/>" + it.address + " <br/>" + it.email }.orEmpty()

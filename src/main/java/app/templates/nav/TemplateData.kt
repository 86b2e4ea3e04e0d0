/*
 * Groups a property unit with optional related records: an agreement with its balance, a payment,
 * a rent statement, an expense, an appliance and that appliance's maintenance list.
 */
package app.templates.nav

import app.model.ApplianceWithType
import lv.zalvevan.droid.landlordy.database.LLDApplianceMaintenance
import app.model.ExpenseWithType
import app.model.PaymentWithType
import app.model.PropertyUnitItem
import app.model.RentStatementWithLines
import lv.zalvevan.droid.landlordy.database.AgreementRepository.AgreementWithBalance

/**
 * Only pup is required and every other field defaults to null, so callers pass, by name, just the
 * records that apply and leave the rest absent.
 */
data class TemplateData (val pup: PropertyUnitItem, val agrWithBalance: AgreementWithBalance? = null,
                            val pmtWithType: PaymentWithType? = null, val rsWithLines: RentStatementWithLines? = null,
                            val expWithType: ExpenseWithType? = null, val applWithType: ApplianceWithType? = null,
                            val applMaintenances: List<LLDApplianceMaintenance>? = null)

/*
 * Seeds a property, a water expense type, a paid tax-deductible expense from a named provider and
 * a statement line pointing at that expense, then opens the expense view from the property tab. It
 * waits on the view model's live values rather than on the screen, so loading is confirmed before
 * the card for schedules is checked.
 */
package lv.zalvevan.droid.landlordy.ui.expenses

import lv.zalvevan.droid.landlordy.awaitScreen
import app.model.ExpenseStatus
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.R
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDExpense
import lv.zalvevan.droid.landlordy.database.LLDExpenseType
import lv.zalvevan.droid.landlordy.database.LLDProperty
import lv.zalvevan.droid.landlordy.database.LLDStatementLine
import lv.zalvevan.droid.landlordy.startApp
import lv.zalvevan.droid.landlordy.ui.properties.shows
import lv.zalvevan.droid.landlordy.tab
import lv.zalvevan.droid.landlordy.ui.properties.PropertyActions2
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** An expense opened from its property: provider first, the type under it, its re-billing line. */
@RunWith(RobolectricTestRunner::class)
class ExpenseViewTest : DbTest() {
    @Test
    fun expenseIsShownWithItsProviderTypeAndStatementLine() = runBlocking {
        val propertyId = db.propertyDataSource().saveProperty(LLDProperty(name = "Oak House"))
        val typeId = db.expenseTypeDao().insertExpenseType(LLDExpenseType().apply { code = "water"; name = "Water" })
        val day = LocalDate.of(2024, 3, 15)
        // The provider is the one the view shows as the display name, and the type's name becomes
        // the payee, as the wait below checks; paidOnDate and sortByDate share the same day.
        val id = db.expenseRepository().insertExpense(LLDExpense(propertyId = propertyId, expenseTypeId = typeId, amount = 20.0, serviceProvider = "City Water",
            statusCode = ExpenseStatus.PAID, paidOnDate = day, sortByDate = day, isTaxDeductible = true))
        // The line is tied to the new expense only through expenseId, and its name is what the
        // view's lineName must echo.
        db.statementLineDao().insertLine(LLDStatementLine(agreementId = 1, expenseId = id, amount = 20.0, name = "Water / City Water"))

        val a = startApp()
        a.tab(R.id.completeFragment).navigate(PropertyActions2.actionPropertyToExpenseView(id))
        val vm = a.awaitScreen<LLDExpenseViewFragment>().vm
        // All four values sit in one condition, so the wait ends only when every one has loaded
        // and not when the first value arrives.
        waitFor { vm.displayName.value == "City Water" && vm.payeeName.value == "Water" && vm.isLineSelected.value == true && vm.lineName.value == "Water / City Water" }
        // A one-off expense, tax-deductible or not, is offered a schedule.
        waitFor { a.shows(R.string.lld_cardview_recurring_expense_description) }
    }
}

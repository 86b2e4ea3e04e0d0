package lv.zalvevan.droid.landlordy.ui.expenses

import androidx.core.os.bundleOf
import app.expenses.nav.ExpenseViewFragmentArgs
import app.expenses.nav.ExpenseViewViewModelFactory
import app.model.ExpenseStatus
import kotlinx.coroutines.runBlocking
import lv.zalvevan.droid.landlordy.database.DbTest
import lv.zalvevan.droid.landlordy.database.LLDExpense
import lv.zalvevan.droid.landlordy.database.LLDExpenseType
import lv.zalvevan.droid.landlordy.database.LLDStatementLine
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** An expense shown by the view screen's ViewModel: provider first, the type under it, its re-billing line. */
@RunWith(RobolectricTestRunner::class)
class ExpenseViewTest : DbTest() {
    @Test
    fun expenseIsShownWithItsProviderTypeAndStatementLine() = runBlocking {
        val typeId = db.expenseTypeDao().insertExpenseType(LLDExpenseType().apply { code = "water"; name = "Water" })
        val day = LocalDate.of(2024, 3, 15)
        val id = db.expenseRepository().insertExpense(LLDExpense(propertyId = 1, expenseTypeId = typeId, amount = 20.0, serviceProvider = "City Water",
            statusCode = ExpenseStatus.PAID, paidOnDate = day, sortByDate = day))
        db.statementLineDao().insertLine(LLDStatementLine(agreementId = 1, expenseId = id, amount = 20.0, name = "Water / City Water"))

        val args = ExpenseViewFragmentArgs.fromBundle(bundleOf("expenseId" to id))
        val vm = ExpenseViewViewModelFactory(args.expenseId).create(LLDExpenseViewViewModel::class.java)
        val shown = mutableMapOf<String, Any?>()
        vm.displayName.observeForever { shown["name"] = it }
        vm.payeeName.observeForever { shown["payee"] = it }
        vm.isLineSelected.observeForever { shown["billed"] = it }
        vm.lineName.observeForever { shown["line"] = it }
        waitFor { shown == mapOf("name" to "City Water", "payee" to "Water", "billed" to true, "line" to "Water / City Water") }
    }
}

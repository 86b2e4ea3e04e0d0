/*
 * Publishes a pair of view visibilities that starts with both VISIBLE and changes on every
 * navigation destination change. On creation it also seeds the database type tables from a raw
 * resource. It also exposes whether a last-backup record exists.
 */
package lv.zalvevan.droid.landlordy

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.attr.BarVisibility as VisibilityState
import kotlinx.coroutines.launch
import lv.zalvevan.droid.landlordy.database.LLDDatabase
import app.analytics.AppUtils.readRawResource

class NavVisibilityViewModel : ViewModel(), NavController.OnDestinationChangedListener {
	private val visibilityState = MutableLiveData<VisibilityState>().apply {
		value = VisibilityState(View.VISIBLE, View.VISIBLE)
	}
	val visibility: LiveData<VisibilityState> = visibilityState

	/**
	 * True whenever the last-backup query emits a non-null row, and false when it emits null.
	 */
	val hasItems: LiveData<Boolean> =
		LLDDatabase.getInstance().configurationItemDao().getLastBackupLiveData().map { it != null }

	init {
		// Runs once per view model instance in viewModelScope. The raw resource is read once, and
		// that same value goes to the expense, payment and appliance type DAO calls, in that
		// order.
		viewModelScope.launch {
			readRawResource(
				LLDApplication.getAppResources(),
				R.raw.expenses_types
			). let {
				LLDDatabase.getInstance().expenseTypeDao().insertDefaultExpenseTypes(it)
				LLDDatabase.getInstance().paymentTypeDao().deleteStalePaymentTypes(it)
				LLDDatabase.getInstance().applianceTypeDao().addMissingDefaultApplianceTypes(it)
			}
		}
	}

	override fun onDestinationChanged(
		controller: NavController,
		destination: NavDestination,
		args: Bundle?
	) {
		// Ids in the first group keep the first value VISIBLE and set the second to GONE. The
		// second group sets both to GONE. Any other destination resets both to VISIBLE, so leaving
		// a listed screen undoes its change.
		when (destination.id) {
			2131361995,
			2131362047,
			2131362048,
			2131362049,
			2131362076,
			2131362091,
			2131362175,
			2131362232,
			2131362275,
			2131362277,
			2131362278,
			2131362397,
			2131362398,
			2131362445,
			2131362598,
			2131362639,
			2131362640,
			2131362641,
			2131362716,
			2131362814,
			2131362815,
			2131362827,
			2131362853,
			2131362971,
			2131362999,
			2131363000,
			2131363059,
			2131363155,
			2131363169,
									  -> {
				visibilityState.value = VisibilityState(View.VISIBLE, View.GONE)
			}
			2131362075,
			2131362646,
			2131362655,
			2131362691,
			2131362998,
			2131363177,
	                                                      ->  {
				visibilityState.value = VisibilityState(View.GONE, View.GONE)
			}
			else               -> {
				visibilityState.value = VisibilityState(View.VISIBLE, View.VISIBLE)
			}
		}
	}
}

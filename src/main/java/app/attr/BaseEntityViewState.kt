package app.attr

import androidx.lifecycle.LiveData

/**
 * Base of the view models behind the entity view screens (BaseListFragment): the screen closes
 * when finishEvent turns true, and its mDelete menu item (titled Edit) calls deleteSelected, which
 * opens the editor.
 */
abstract class BaseEntityViewState : ReportBaseViewModel() {
    abstract val finishEvent: LiveData<Boolean>

    abstract fun deleteSelected()
}

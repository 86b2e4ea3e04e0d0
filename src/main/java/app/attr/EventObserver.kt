/*
 * Passes each event's content to the handler, but only when it is non-null.
 */
package app.attr

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<TitleEvent<T>> {
    override fun onChanged(value: TitleEvent<T>) {
        value.content?.let { onEventUnhandledContent(it) }
    }
}

package app.attr

/**
 * A value handed once from a view model to its screen through LiveData. The content is given out
 * on the first read only, so an observer registered again (a new view) does not act on it twice.
 */
open class TitleEvent<out T>(content: T) {
    private var pending: T? = content

    val content: T?
        get() = pending.also { pending = null }
}

package app.analytics

import j1.m_2
import j1.n_2
import j1.q_2

/**
 * Factory that creates a new [ViewModelLoader] on each call.
 */
class ViewModelFactory() : n_2 {

    /**
     * The multiFactory argument is not read; the result is the same for any input.
     */
    override fun a(multiFactory: q_2): m_2 {
        // Each call builds a separate loader; none is cached or reused.
        return ViewModelLoader()
    }
}

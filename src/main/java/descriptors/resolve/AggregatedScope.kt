/*
 * Combines several synthetic scopes into one, so a caller queries a single scope and gets what
 * every inner scope provides. The getter methods concatenate the inner lists in list order and
 * keep duplicates. The collector methods let each inner scope append into the one shared result
 * collection.
 */
package descriptors.resolve

// Delegates every call to each of the inner scopes in turn.
class AggregatedScope(
    private val inner: List<SyntheticScope>
) : SyntheticScope {

    /**
     * An empty inner list yields an empty list. If the inner scopes yield [a] and then [b, c], the
     * result is [a, b, c].
     */
    override fun getConstructors(
        resolutionContext: p4.g_2,
        thisDescriptor: d4.e_2
    ): List<*> =
        inner.flatMap { it.getConstructors(resolutionContext, thisDescriptor) }

    override fun collectFunctions(
        resolutionContext: p4.g_2,
        thisDescriptor: d4.e_2,
        name: C4.f_2,
        result: MutableCollection<*>
    ) {
        // Every scope writes into the same caller-owned result, so the order of inner fixes the
        // order of entries, and each scope runs after earlier ones have added theirs.
        inner.forEach {
            it.collectFunctions(resolutionContext, thisDescriptor, name, result)
        }
    }

    override fun collectFunctionNames(
        resolutionContext: p4.g_2,
        thisDescriptor: d4.e_2,
        result: MutableList<C4.f_2>
    ) {
        inner.forEach {
            it.collectFunctionNames(resolutionContext, thisDescriptor, result)
        }
    }

    override fun getSyntheticFunctions(
        resolutionContext: p4.g_2,
        thisDescriptor: d4.e_2
    ): List<*> =
        inner.flatMap { it.getSyntheticFunctions(resolutionContext, thisDescriptor) }

    override fun collectProperties(
        resolutionContext: p4.g_2,
        thisDescriptor: d4.e_2,
        name: C4.f_2,
        result: MutableList<*>
    ) {
        inner.forEach {
            it.collectProperties(resolutionContext, thisDescriptor, name, result)
        }
    }

    override fun getSyntheticProperties(
        resolutionContext: p4.g_2,
        thisDescriptor: d4.e_2
    ): List<*> =
        inner.flatMap { it.getSyntheticProperties(resolutionContext, thisDescriptor) }

    override fun collectClassifiers(
        resolutionContext: p4.g_2,
        thisDescriptor: d4.e_2,
        name: C4.f_2,
        result: MutableCollection<*>
    ) {
        inner.forEach {
            it.collectClassifiers(resolutionContext, thisDescriptor, name, result)
        }
    }
}

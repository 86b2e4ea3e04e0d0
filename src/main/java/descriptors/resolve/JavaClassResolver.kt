package descriptors.resolve

class JavaClassResolver(
    val packageFragmentProvider: p4.f_2,
    private val javaResolverCache: n4.g_2
) {

    fun resolveClass(javaClass: t4.g_2): d4.e_2? {
        val fqName = javaClass.d()
        // A source class with a name is taken from the cache and never looked up by package.
        if (fqName != null && javaClass.I() == app.meta.D_2.SOURCE) {
            return javaResolverCache.a(fqName)
        }

        // nested class: look it up among the inner classes of its resolved outer class
        val outerClass = javaClass.f()
        if (outerClass != null) {
            // The outer chain is resolved recursively. If any outer class fails, the nested one
            // resolves to null.
            val outerClassResolved = resolveClass(outerClass) ?: return null
            return outerClassResolved.y0()
                .e(javaClass.name, l4.d_2.FROM_JAVA_LOADER) as? d4.e_2
        }

        // A top-level class without a name cannot be looked up.
        if (fqName == null) return null

        // top-level class: look it up in the package fragment of its parent name
        val outerClassFqName = fqName.e()
        // Only the first fragment is used. If there is none, the result is null.
        val lazyJavaPackageFragment = packageFragmentProvider.a(
            outerClassFqName
        ).firstOrNull() as q4.h_2?
        return lazyJavaPackageFragment?.N0(javaClass)
    }
}

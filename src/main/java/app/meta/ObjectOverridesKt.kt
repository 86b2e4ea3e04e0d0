package app.meta

private fun isEqualsOverride(f: FunctionDescriptor) =
    f.valueParameters.firstOrNull()?.type?.let {
        it is SimpleType &&
                (it.declarationDescriptor as? ClassDescriptor)?.fqNameSafe?.asString() == "java.lang.Object"
    } ?: false

private fun isObjectMethodOverride(f: FunctionDescriptor): Boolean {
    return when (f.name.asString()) {
        "hashCode", "toString" -> f.valueParameters.isEmpty()
        "equals" -> isEqualsOverride(f)
        else -> false
    }
}

/**
 * True only for built-in functions: no-argument hashCode or toString, or equals whose first
 * parameter is of type java.lang.Object.
 */
fun DeclarationDescriptor.isObjectOverride(): Boolean {
    return module.isBuiltIn && this is FunctionDescriptor && isObjectMethodOverride(this)
}

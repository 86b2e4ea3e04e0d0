/*
 * Decides whether a Kotlin reflection descriptor is a built-in function that overrides an Object
 * method. The function must be hashCode or toString with no parameters, or equals whose first
 * parameter type is Object or Any. It uses the internal descriptor API of kotlin-reflect.
 */
package app.meta

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.types.SimpleType

/**
 * Only the first parameter is checked. It must be a SimpleType whose class has the fully qualified
 * name java.lang.Object or kotlin.Any; no parameters, or any other type, gives false.
 */
private fun isEqualsOverride(f: FunctionDescriptor) =
    f.valueParameters.firstOrNull()?.type?.let {
        it is SimpleType &&
                (it.constructor.declarationDescriptor as? ClassDescriptor)?.let(DescriptorUtils::getFqNameSafe)?.asString() in setOf("java.lang.Object", "kotlin.Any")
    } ?: false

private fun isObjectMethodOverride(f: FunctionDescriptor): Boolean {
    // The function name picks the check; every other name gives false.
    return when (f.name.asString()) {
        "hashCode", "toString" -> f.valueParameters.isEmpty()
        "equals" -> isEqualsOverride(f)
        else -> false
    }
}

/**
 * True only for built-in functions: no-argument hashCode or toString, or equals whose first
 * parameter is of type kotlin.Any or java.lang.Object.
 */
fun DeclarationDescriptor.isObjectOverride(): Boolean {
    // isBuiltIn is checked first, so non-built-in descriptors never reach the name checks.
    return KotlinBuiltIns.isBuiltIn(this) && this is FunctionDescriptor && isObjectMethodOverride(this)
}

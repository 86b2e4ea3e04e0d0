/*
 * Merges the nullability and mutability qualifiers of a Java type with those from its supertypes,
 * using Kotlin reflection's internal type-enhancement classes. mergeQualifiers first picks
 * nullability from qualifiers that are not warning-only. It falls back to all declared
 * nullabilities when that gives no answer, picks mutability by the same rule, then applies the
 * disable flags and builds the result. pickQualifier holds the shared choosing rule.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier
import kotlin.reflect.jvm.internal.impl.types.TypeSystemCommonBackendContext
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker

fun JavaTypeQualifiers.mergeQualifiers(
    superQualifiers: Collection<JavaTypeQualifiers>,
    downwards: Boolean,
    disableNullable: Boolean,
    disableNotNull: Boolean
): JavaTypeQualifiers {
    val superNullabilities = superQualifiers.mapNotNull { it.nullabilityOrNull() }

    val subNullability = nullabilityOrNull()
    // A strict pick that ignores warning-only qualifiers. It yields null when the sources conflict
    // or none is present.
    val nullability1 = pickNullability(superNullabilities.toSet(), subNullability, downwards)

    // The fallback counts warning-only nullabilities too, so a type may still get one when the
    // strict pick found none.
    val nullability = nullability1 ?: superQualifiers.mapNotNull { it.nullability }.let { superDeclaredNullabilities ->
        pickNullability(superDeclaredNullabilities.toSet(), this.nullability, downwards)
    }

    val superMutabilities = superQualifiers.mapNotNull { it.mutability }
    // MUTABLE sits in the not-null slot, so downwards it outranks READ_ONLY among the supertypes.
    val mutability =
        pickQualifier(superMutabilities.toSet(), MutabilityQualifier.MUTABLE, MutabilityQualifier.READ_ONLY, this.mutability, downwards)

    // disableNotNull drops any nullability. disableNullable drops only NULLABLE and keeps
    // NOT_NULL.
    val finalNullability = nullability?.takeIf {
        !disableNotNull
                && (!disableNullable || it != NullabilityQualifier.NULLABLE)
    }

    // Definitely-not-null needs a final NOT_NULL plus the marker on this type or on any supertype.
    val isDefinitelyNotNull = finalNullability == NullabilityQualifier.NOT_NULL &&
            (this.definitelyNotNull || superQualifiers.any { it.definitelyNotNull })

    // True when a nullability survives but came from the fallback rather than the strict pick.
    val wereChanged = finalNullability != null && nullability1 != nullability

    return JavaTypeQualifiers(finalNullability, mutability, isDefinitelyNotNull, wereChanged)
}

// Ignored nullability counts as no nullability at all.
private fun JavaTypeQualifiers.nullabilityOrNull(): NullabilityQualifier? =
    if (isNullabilityQualifierForWarning) null else nullability

/**
 * Reports whether the type carries the enhanced-nullability annotation.
 */
fun TypeSystemCommonBackendContext.hasEnhancedNullability(type: KotlinTypeMarker): Boolean =
    hasAnnotation(type, JvmAnnotationNames.ENHANCED_NULLABILITY_ANNOTATION)

/**
 * Picks one qualifier out of the super qualifiers and the sub qualifier.
 * Returns null if the qualifiers conflict.
 */
private fun <T> pickQualifier(
    superQualifiers: Set<T>, notNull: T, nullable: T,
    subQualifier: T?, downwards: Boolean
): T? {
    // Downwards the sub qualifier wins when present. Among the supertypes notNull beats nullable,
    // and a NOT_NULL super with a NULLABLE sub counts as a conflict.
    if (downwards) {
        val superQualifier =
            if (superQualifiers.contains(notNull)) notNull
            else if (superQualifiers.contains(nullable)) nullable
            else null
        if (superQualifier == notNull && subQualifier == nullable)
            return null
        return subQualifier ?: superQualifier
    } else {
        // Upwards all candidates must agree: supers {NOT_NULL, NULLABLE} with no sub give two
        // values, so the result is null.
        return (subQualifier?.let { (superQualifiers + it).toSet() } ?: superQualifiers).singleOrNull()
    }
}

private fun pickNullability(
    superQualifiers: Set<NullabilityQualifier>,
    subQualifier: NullabilityQualifier?, downwards: Boolean
): NullabilityQualifier? {
    // FORCE_FLEXIBILITY on the sub is returned as-is and overrides anything from the supertypes.
    if (subQualifier === NullabilityQualifier.FORCE_FLEXIBILITY) return subQualifier
    return pickQualifier(
        superQualifiers, NullabilityQualifier.NOT_NULL,
        NullabilityQualifier.NULLABLE, subQualifier, downwards
    )
}

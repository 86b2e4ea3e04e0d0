package app.types

import U4.o0_2
import Y4.i_2
import m4.B_2

fun TypeQualifiers.mergeQualifiers(
    superQualifiers: Collection<TypeQualifiers>,
    downwards: Boolean,
    disableNullable: Boolean,
    disableNotNull: Boolean
): TypeQualifiers {
    val superNullabilities = superQualifiers.mapNotNull { it.nullabilityOrNull() }

    val subNullability = nullabilityOrNull()
    // The first pass skips qualifiers whose nullability is marked ignored.
    val nullability1 = pickNullability(superNullabilities.toSet(), subNullability, downwards)

    // The fallback counts ignored nullabilities too, and runs only when the first pass gives no
    // result.
    val nullability = nullability1 ?: superQualifiers.mapNotNull { it.nullability }.let { superDeclaredNullabilities ->
        pickNullability(superDeclaredNullabilities.toSet(), this.nullability, downwards)
    }

    val superMutabilities = superQualifiers.mapNotNull { it.mutability }
    val mutability =
        pickQualifier(superMutabilities.toSet(), MutabilityQualifier.MUTABLE, MutabilityQualifier.READ_ONLY, this.mutability, downwards)

    // disableNotNull drops any nullability; disableNullable drops only NULLABLE.
    val finalNullability = nullability?.takeIf {
        !disableNotNull
                && (!disableNullable || it != NullabilityQualifier.NULLABLE)
    }

    // Holds only when the final result is NOT_NULL and this or some super qualifier is already
    // definitely not-null.
    val isDefinitelyNotNull = finalNullability == NullabilityQualifier.NOT_NULL &&
            (this.isDefinitelyNotNull || superQualifiers.any { it.isDefinitelyNotNull })

    // True only when the first pass gave null and the fallback supplied a value that survived the
    // filters.
    val wereChanged = finalNullability != null && nullability1 != nullability

    return TypeQualifiers(finalNullability, mutability, isDefinitelyNotNull, wereChanged)
}

// Ignored nullability counts as no nullability at all.
private fun TypeQualifiers.nullabilityOrNull(): NullabilityQualifier? =
    if (isNullabilityIgnored) null else nullability

fun o0_2.hasEnhancedNullability(type: i_2): Boolean =
    Y(type, B_2.u)

/**
 * Picks one qualifier out of the super qualifiers and the sub qualifier.
 * Returns null if the qualifiers conflict.
 */
private fun <T> pickQualifier(
    superQualifiers: Set<T>, notNull: T, nullable: T,
    subQualifier: T?, downwards: Boolean
): T? {
    // Downwards, the sub qualifier wins. If the supers hold NOT_NULL and the sub is NULLABLE, the
    // conflict yields null.
    if (downwards) {
        val superQualifier =
            if (superQualifiers.contains(notNull)) notNull
            else if (superQualifiers.contains(nullable)) nullable
            else null
        if (superQualifier == notNull && subQualifier == nullable)
            return null
        return subQualifier ?: superQualifier
    } else {
        // Upwards, every qualifier must agree. For example, supers {NOT_NULL} with sub NULLABLE
        // gives null, and no supers with a null sub also gives null.
        return (subQualifier?.let { (superQualifiers + it).toSet() } ?: superQualifiers).singleOrNull()
    }
}

private fun pickNullability(
    superQualifiers: Set<NullabilityQualifier>,
    subQualifier: NullabilityQualifier?, downwards: Boolean
): NullabilityQualifier? {
    // FORCE_FLEXIBILITY on the sub skips all comparison with the supers.
    if (subQualifier === NullabilityQualifier.FORCE_FLEXIBILITY) return subQualifier
    return pickQualifier(
        superQualifiers, NullabilityQualifier.NOT_NULL,
        NullabilityQualifier.NULLABLE, subQualifier, downwards
    )
}

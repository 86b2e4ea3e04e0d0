package resolve.context

import descriptors.ClassDescriptor
import types.DefaultType

open class ClassDescriptorWrapper(override val classDescriptor: ClassDescriptor, outer: ClassDescriptorWrapper?) : DescriptorWrapper, ResolvableContext {

    override val type: DefaultType
        get() = classDescriptor.defaultType

    /**
     * With no outer wrapper this one is used. Otherwise the given outer is kept as passed.
     */
    val outermostWrapper = outer ?: this

    val descriptor: ClassDescriptor = classDescriptor

    /**
     * Equality and hashCode depend only on classDescriptor, so wrappers with different outers
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return classDescriptor == (other as? ClassDescriptorWrapper)?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{$type}"
    }
}

/*
 * Wraps a class descriptor as an implicit this-class receiver whose type is the class's default
 * type. Equality and hashing depend on the wrapped descriptor alone, so the outer link does not
 * affect them.
 */
package resolve.context

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ImplicitReceiver
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ThisClassReceiver
import kotlin.reflect.jvm.internal.impl.types.SimpleType

open class ClassDescriptorWrapper(private val classDescriptor: ClassDescriptor, outer: ClassDescriptorWrapper?) : ThisClassReceiver, ImplicitReceiver {

    override fun getClassDescriptor(): ClassDescriptor = classDescriptor

    override fun getType(): SimpleType =
        classDescriptor.defaultType

    /**
     * Holds the wrapper passed as outer, or this instance when there is none.
     */
    val outermostWrapper = outer ?: this

    val descriptor: ClassDescriptor = classDescriptor

    override fun equals(other: Any?): Boolean {
        return classDescriptor == (other as? ClassDescriptorWrapper)?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        // Reads type through getType, so the text shows the descriptor's default type.
        return "Class{$type}"
    }
}

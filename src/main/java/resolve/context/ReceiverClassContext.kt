/*
 * Models an implicit context receiver for a class. The type and the optional wrapped receiver are
 * passed to AbstractReceiverValue. The class descriptor is kept private and is read only by
 * toString. The label is returned unchanged.
 */
package resolve.context

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.AbstractReceiverValue
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ImplicitContextReceiver
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * A type context for a class receiver. customLabelName may be null.
 */
class ReceiverClassContext(
    private val classDescriptor: ClassDescriptor,
    receiverType: KotlinType,
    private val customLabelName: Name?,
    wrapper: ReceiverValue?
) : AbstractReceiverValue(receiverType, wrapper), ImplicitContextReceiver {

    override fun getCustomLabelName(): Name? = customLabelName

    override fun toString(): String {
        // Puts the receiver type from the base class first, then the descriptor.
        // DeclarationContext, by contrast, prints only its declaration.
        return "$type: Ctx { $classDescriptor }"
    }
}

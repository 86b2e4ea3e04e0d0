/*
 * Models an implicit context receiver that is bound to a declaration. The receiver type and the
 * optional wrapped receiver are passed to AbstractReceiverValue. The declaration stays public for
 * callers, and the label name is returned exactly as it was given.
 */
package resolve.context

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.AbstractReceiverValue
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ImplicitContextReceiver
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * A type context bound to a declaration. customLabelName may be null.
 */
class DeclarationContext(
    val declarationDescriptor: DeclarationDescriptor,
    receiverType: KotlinType,
    private val customLabelName: Name?,
    wrapper: ReceiverValue?
) : AbstractReceiverValue(receiverType, wrapper), ImplicitContextReceiver {

    override fun getCustomLabelName(): Name? = customLabelName

    /**
     * Only the declaration goes into the text; the receiver type and the label do not.
     */
    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }
}

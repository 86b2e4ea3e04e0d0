package resolve.context

import descriptors.ClassDescriptor
import typeparams.TypeParameters
import types.Type

/**
 * A type context for a class receiver. typeParameters may be null.
 */
class ReceiverClassContext(
    private val classDescriptor: ClassDescriptor,
    receiverType: Type,
    override val typeParameters: TypeParameters?,
    wrapper: DescriptorWrapper?
) : TypeContext(receiverType, wrapper), TypeParametersOwner {

    /**
     * This output includes the receiver type, unlike DeclarationContext.
     */
    override fun toString(): String {
        return "$type: Ctx { $classDescriptor }"
    }
}

package resolve.context

import descriptors.DeclarationDescriptor
import typeparams.TypeParameters
import types.Type

/**
 * A type context bound to a declaration. typeParameters may be null.
 */
class DeclarationContext(
    val declarationDescriptor: DeclarationDescriptor,
    receiverType: Type,
    override val typeParameters: TypeParameters?,
    wrapper: DescriptorWrapper?
) : TypeContext(receiverType, wrapper), TypeParametersOwner {

    /**
     * This output leaves out the receiver type.
     */
    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }
}

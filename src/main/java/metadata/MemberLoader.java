/*
 * Declares load operations, one per member category, that turn Kotlin metadata protobuf messages
 * into lists. Each takes the enclosing container or a NameResolver. The parameter, constructor and
 * function loads also take a CallableKind naming the kind of callable the message describes. The
 * lists are raw, so callers must know the element type each method yields.
 */
package metadata;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer;

import java.util.List;

public interface MemberLoader {
    
    /**
     * parameterIndex gives the position of valueParameterProto within the callable described by
     * callableProto.
     */
    List loadValueParameters(
            ProtoContainer packageProto,
            MessageLite callableProto,
            CallableKind kind, int parameterIndex, ProtoBuf.ValueParameter valueParameterProto
    );
    
    List loadTypeAliases(ProtoBuf.Type proto, NameResolver nameResolver);
    
    List loadClassMembers(ProtoContainer proto, ProtoBuf.EnumEntry classProto);
    
    List loadConstructors(ProtoContainer proto, MessageLite constructorProto, CallableKind kind);
    
    List loadFunctions(ProtoContainer proto, MessageLite functionProto, CallableKind kind);
    
    List loadProperties(ProtoBuf.TypeParameter proto, NameResolver nameResolver);
    
    List loadPackageMembers(ProtoContainer.Package packageContainer);

    List loadNestedClasses(ProtoContainer classProto, ProtoBuf.Property memberProto);

    List loadEnumEntries(ProtoContainer classProto, ProtoBuf.Property memberProto);

}

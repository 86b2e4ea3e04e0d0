package metadata;

import E4.p_2;
import x4.g_2;
import x4.n_2;
import x4.q_2;
import x4.s_2;
import x4.u_2;
import metadata.serialization.c_2;

import java.util.List;

/**
 * Every method returns a raw List, so element types are not fixed by this interface.
 */
public interface MemberLoader {
    
    List loadValueParameters(
            ProtoContainer packageProto,
            p_2 callableProto,
            CallableKind kind, int parameterIndex, u_2 valueParameterProto
    );
    
    /**
     * Type aliases and properties take a nameResolver with the proto, unlike the container-based
     * loads.
     */
    List loadTypeAliases(q_2 proto, c_2 nameResolver);
    
    List loadClassMembers(ProtoContainer proto, g_2 classProto);
    
    List loadConstructors(ProtoContainer proto, p_2 constructorProto, CallableKind kind);
    
    List loadFunctions(ProtoContainer proto, p_2 functionProto, CallableKind kind);
    
    List loadProperties(s_2 proto, c_2 nameResolver);
    
    List loadPackageMembers(ProtoContainer.PackageContainer packageContainer);

    List loadNestedClasses(ProtoContainer classProto, n_2 memberProto);

    List loadEnumEntries(ProtoContainer classProto, n_2 memberProto);

}

/*
 * Extends MemberLoader with two suspend-related loads. Each takes a container, a property proto
 * and a KotlinType context, all marked not-null, and returns an untyped Object.
 */
package metadata;

import org.jetbrains.annotations.NotNull;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface SuspendAwareLoader extends MemberLoader {
    
    Object loadSuspend(
            @NotNull ProtoContainer container, @NotNull ProtoBuf.Property proto, @NotNull KotlinType memberContext
    );
    
    Object loadSuspendFunction(
            @NotNull ProtoContainer container, @NotNull ProtoBuf.Property proto, @NotNull KotlinType memberContext
    );
    
}

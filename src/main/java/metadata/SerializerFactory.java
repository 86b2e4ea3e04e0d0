package metadata;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData;

public interface SerializerFactory {
    
    /**
     * Builds the ClassData for the given class id.
     */
    ClassData createSerializer(ClassId stringId);
    
}

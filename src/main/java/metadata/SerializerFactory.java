package metadata;

import C4.b_2;

public interface SerializerFactory {
    
    /**
     * Builds a Serializer for the given b_2 id.
     */
    Serializer createSerializer(b_2 stringId);
    
}

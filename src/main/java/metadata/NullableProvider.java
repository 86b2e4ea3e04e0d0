/*
 * Supplies a SimpleType through getProvider; the nested EmptyProvider singleton always returns
 * null, so callers must handle null.
 */
package metadata;

import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public interface NullableProvider {
    
    SimpleType getProvider();
    
    final class EmptyProvider implements NullableProvider {
        public static final EmptyProvider INSTANCE = new EmptyProvider();
        
        private EmptyProvider() {
        }
        
        @Override
        public SimpleType getProvider() {
            return null;
        }
    }
}

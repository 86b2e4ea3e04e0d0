package metadata;

import U4.M_2;

public interface NullableProvider {
    
    M_2 getProvider();
    
    /**
     * Shared no-op implementation whose getProvider always returns null, so callers must handle
     * null.
     */
    final class EmptyProvider implements NullableProvider {
        public static final EmptyProvider INSTANCE = new EmptyProvider();
        
        private EmptyProvider() {
        }
        
        @Override
        public M_2 getProvider() {
            return null;
        }
    }
}

package metadata;

import C4.c_2;

public abstract class ContinuationClassIds {
    /**
     * Built once, so every call returns this same instance.
     */
    private static final c_2 CONTINUATION_CLASS_ID = new c_2("kotlin.coroutines.experimental.Continuation");
    
    public static final c_2 getContinuationClassId() {
        return CONTINUATION_CLASS_ID;
    }
}

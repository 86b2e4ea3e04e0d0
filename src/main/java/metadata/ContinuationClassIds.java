/*
 * Exposes one fixed FqName for the experimental coroutines Continuation class through a static
 * getter.
 */
package metadata;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public abstract class ContinuationClassIds {
    private static final FqName CONTINUATION_CLASS_ID = new FqName("kotlin.coroutines.experimental.Continuation");
    
    public static final FqName getContinuationClassId() {
        return CONTINUATION_CLASS_ID;
    }
}

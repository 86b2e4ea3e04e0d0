package metadata;

import kotlin.reflect.jvm.internal.impl.name.FqName;

import java.io.InputStream;

public interface StreamOpener {
    
    /**
     * Returns an InputStream for the package named by the FqName value.
     */
    InputStream openStream(FqName packageName);
    
}

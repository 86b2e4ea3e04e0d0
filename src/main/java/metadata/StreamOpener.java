package metadata;

import C4.c_2;

import java.io.InputStream;

public interface StreamOpener {
    
    /**
     * Returns an InputStream for the package named by the c_2 value.
     */
    InputStream openStream(c_2 packageName);
    
}

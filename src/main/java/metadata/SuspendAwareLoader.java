package metadata;

import org.jetbrains.annotations.NotNull;

import U4.E_2;
import x4.n_2;

/**
 * Adds suspend loads, each taking the same container, proto and member context triple.
 */
public interface SuspendAwareLoader extends MemberLoader {
    
    Object loadSuspend(
            @NotNull ProtoContainer container, @NotNull n_2 proto, @NotNull E_2 memberContext
    );
    
    Object loadSuspendFunction(
            @NotNull ProtoContainer container, @NotNull n_2 proto, @NotNull E_2 memberContext
    );
    
}

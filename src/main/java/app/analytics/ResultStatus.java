/*
 * Declares four outcome constants, for success, success with errors, failure and cancellation,
 * plus a private entries list built from values().
 */
package app.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ResultStatus {
    
    SUCCESS,
    SUCCESS_WITH_ERRORS,
    FAILED,
    CANCELED;
    
    @NotNull
    private static final EnumEntries<ResultStatus> ENTRIES = EnumEntriesKt.enumEntries(values());
}

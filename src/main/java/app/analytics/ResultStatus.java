package app.analytics;

import G3.a_2;
import G3.b_2;

import org.jetbrains.annotations.NotNull;

/**
 * values() gives SUCCESS, SUCCESS_WITH_ERRORS, FAILED, CANCELED in that order.
 */
public enum ResultStatus {
    
    SUCCESS,
    SUCCESS_WITH_ERRORS,
    FAILED,
    CANCELED;
    
    @NotNull
    private static final a_2 ENTRIES = b_2.a(values());
}

/*
 * Returns the stored installation id, or when none is stored, generates a UUID, stores it and
 * returns it.
 */
package app.analytics;

import org.jetbrains.annotations.NotNull;

public abstract class InstallationIdProvider {

    @NotNull
    public static final String getInstallationId() {
        String id = AnalyticsTracker2.Companion.getStoredId();
        if (null == id) {
            id = AppUtils.generateUuid();
            AnalyticsTracker2.Companion.storeId(id);
        }

        return id;
    }
}

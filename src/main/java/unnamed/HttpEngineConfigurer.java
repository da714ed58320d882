/*
 * Applies the given connection migration options to an HttpEngine builder; the caller still builds
 * the engine afterwards.
 */
package unnamed;

import android.net.http.ConnectionMigrationOptions;
import android.net.http.HttpEngine;

public final class HttpEngineConfigurer {
    public static void applyConnectionMigration(HttpEngine.Builder builder, ConnectionMigrationOptions connectionMigrationOptions) {
        builder.setConnectionMigrationOptions(connectionMigrationOptions);
    }
}

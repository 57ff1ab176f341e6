/*
 * Common base for repositories. It holds the API service, the local cache and the database, which
 * subclasses reach through its public final fields.
 */
package app.base;

import app.api.ApiService;
import app.state.LocalCache;

import com.lanrilor.data.db.Database;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseRepository {
    public final ApiService apiClient;
    public final LocalCache sharedPreferences;
    public final Database database;

    public BaseRepository(ApiService apiClient, LocalCache sharedPreferences, Database database) {
        // Every dependency is checked before any field is assigned, so a null dependency makes
        // construction throw.
        Intrinsics.checkNotNullParameter(apiClient, "apiClient");
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(database, "database");
        this.apiClient = apiClient;
        this.sharedPreferences = sharedPreferences;
        this.database = database;
    }
}

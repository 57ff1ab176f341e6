package app.repository.impl;

import app.api.ApiService;
import app.state.LocalCache;
import com.lanrilor.data.db.Database;
import com.lanrilor.data.repository.impl.ReplayRepositoryImp;
import javax.inject.Provider;

public final class SeventhServiceFactory implements Provider {
  public final Provider<ApiService> apiProvider;

  public final Provider<LocalCache> preferencesProvider;

  public final Provider<Database> databaseProvider;

  public SeventhServiceFactory(Provider<ApiService> apiProvider,
      Provider<LocalCache> preferencesProvider, Provider<Database> databaseProvider) {
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Builds a new ReplayRepositoryImp on every call and keeps no instance; api, cache and database
   * are whatever the three providers return at that moment.
   */
  @Override
  public Object get() {
    return new ReplayRepositoryImp(apiProvider.get(), preferencesProvider.get(), databaseProvider.get());
  }
}

/*
 * Supplies a LocationHelper. Each get() takes a ZoneDao and a Context from their providers and
 * null-checks them and the module. It then builds a new LocationHelper from the pair, so no
 * instance is shared between calls.
 */
package app.di.providers;

import android.content.Context;

import app.data.dao.ZoneDao;

import app.state.LocationHelper;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class UserSourceFactory implements Provider {
    public final UserModule module;
    public final Provider<ZoneDao> userRepositoryProvider;
    public final Provider<Context> contextProvider;

    @Override // javax.inject.Provider
    public Object get() {
        UserModule userModule = this.module;
        ZoneDao zoneDao = this.userRepositoryProvider.get();
        Context context = this.contextProvider.get();
        Objects.requireNonNull(userModule);
        Intrinsics.checkNotNullParameter(zoneDao, "userRepository");
        Intrinsics.checkNotNullParameter(context, "context");
        // ZoneDao must come first and Context second, matching the LocationHelper constructor.
        return new LocationHelper(zoneDao, context);
    }

    public UserSourceFactory(UserModule userModule, Provider<ZoneDao> provider, Provider<Context> provider2) {
        this.module = userModule;
        this.userRepositoryProvider = provider;
        this.contextProvider = provider2;
    }
}

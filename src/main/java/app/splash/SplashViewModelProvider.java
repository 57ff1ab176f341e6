/*
 * Builds a new SplashViewModel on every get call from eleven injected providers. Ten are resolved
 * at once and passed to the constructor in the order of this class's constructor parameters, not
 * the order the fields are declared in. The Glide request manager is handled apart from these: it
 * is wrapped in a caching lazy and assigned to a field after construction, so it is first fetched
 * when the view model uses it.
 */
package app.splash;

import android.app.Application;

import app.callbacks.PairProvider;
import app.data.dao.PodcastDao;
import app.data.dao.ReferentialDao;
import app.data.dao.VersionDao;
import app.data.dao.ZoneDao;
import app.media.session.MediaServiceClient;

import com.bumptech.glide.RequestManager;
import com.lanrilor.data.model.home.replay.ReplayContent;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SplashViewModelProvider implements Provider<SplashViewModel> {
    public final Provider<Application> applicationProvider;

    public final Provider<ZoneDao> apiProvider;

    public final Provider<VersionDao> cacheProvider;

    public final Provider<RequestManager> glideProvider;

    public final Provider<PodcastDao> mapperProvider;

    public final Provider<ReplayContent> replayContentProvider;

    public final Provider<PairProvider> repositoryProvider;

    public final Provider<MediaServiceClient> sessionProvider;

    public final Provider<ReferentialDao> storeProvider;

    /**
     * Supplies the String passed as the last constructor argument. The name does not tell what the
     * value holds.
     */
    public final Provider<String> tokenProvider;

    /**
     * Supplies the Integer passed as the eighth constructor argument, right after the PodcastDao.
     */
    public final Provider<Integer> versionProvider;

    public SplashViewModelProvider(Provider<Application> applicationProvider, Provider<PairProvider> repositoryProvider, Provider<MediaServiceClient> sessionProvider, Provider<ZoneDao> apiProvider, Provider<VersionDao> cacheProvider, Provider<ReferentialDao> storeProvider, Provider<PodcastDao> mapperProvider, Provider<Integer> versionProvider, Provider<ReplayContent> replayContentProvider, Provider<String> tokenProvider, Provider<RequestManager> glideProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
        this.apiProvider = apiProvider;
        this.cacheProvider = cacheProvider;
        this.storeProvider = storeProvider;
        this.mapperProvider = mapperProvider;
        this.versionProvider = versionProvider;
        this.replayContentProvider = replayContentProvider;
        this.tokenProvider = tokenProvider;
        this.glideProvider = glideProvider;
    }

    @Override
    public SplashViewModel get() {
        // Every provider's get runs once per call, so unscoped bindings give this view model its
        // own fresh instances. Reordering these arguments must follow any change to the
        // SplashViewModel constructor.
        SplashViewModel splashViewModel = new SplashViewModel(this.applicationProvider.get(), this.repositoryProvider.get(), this.sessionProvider.get(), this.apiProvider.get(), this.cacheProvider.get(), this.storeProvider.get(), this.mapperProvider.get(), this.versionProvider.get(), this.replayContentProvider.get(), this.tokenProvider.get());
        // DoubleCheck.lazy calls the Glide provider at most once, on first access, then returns
        // the cached manager for the life of this view model.
        splashViewModel.glideLazy = DoubleCheck.lazy(this.glideProvider);
        return splashViewModel;
    }
}

package app.state

import android.content.Intent
import com.lanrilor.data.model.home.category.CategoriesContent
import com.lanrilor.data.model.home.replay.ReplayContent

/**
 * Each event is either a navigation target or a UI action.
 */
sealed class UiEvent {
    data class TuneIn(val url: String) : UiEvent()
    /**
     * Both fields are nullable, so a plain launch sends neither.
     */
    data class MainActivity(val notificationType: Int?, val replayContent: ReplayContent?) : UiEvent()
    /**
     * Carries the package name of the app to install.
     */
    data class InstallApp(val packageName: String) : UiEvent()
    data class SettingsItems(val id: Int) : UiEvent()
    data class LegalNoticeLoadUrl(val url: String) : UiEvent()
    data class DetailsCategoryFragment(val category: CategoriesContent) : UiEvent()
    data class CategoryFragment(val podcastsType: String) : UiEvent()
    data class MusicAppConnection(val intent: Intent) : UiEvent()
    /**
     * Payload-free events are singletons, so the same instance is matched each time.
     */
    object Back : UiEvent()
    object OnBoarding : UiEvent()
    object Exit : UiEvent()
    object WebRadioFragment : UiEvent()
    object NotificationsFragment : UiEvent()
    object Share : UiEvent()
    object HomeFragment : UiEvent()
    object PrivacyPolicy : UiEvent()
    object MusicFragment : UiEvent()
    object SearchFragment : UiEvent()
    object Finish : UiEvent()
    object Dismiss : UiEvent()
    object ReplayFragment : UiEvent()
    object PodcastFragment : UiEvent()
}

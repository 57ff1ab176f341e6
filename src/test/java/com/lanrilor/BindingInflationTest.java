/*
 * Checks that every layout in the generated binder mapper's LAYOUT_IDS inflates through
 * DataBindingUtil into the binding class listed for it in EXPECTED, and that the mappers turn two
 * variable ids back into their names. The static block fills EXPECTED once, when the class loads.
 * The inflation test first requires LAYOUT_IDS and EXPECTED to be the same size. It then walks
 * LAYOUT_IDS by index, runs four checks per layout and collects every failure rather than stopping
 * at the first, so one run reports all broken layouts together.
 */
package com.lanrilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vinci.radio.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every layout the binder mapper names inflates through DataBindingUtil (so through
 * androidx.databinding.DataBinderMapperImpl and the app's mapper) into its binding class.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflationTest {

    /** Layout name to the binding class the mapper must build for it. */
    private static final Map<String, String> EXPECTED = new HashMap<>();

    static {
        // Each row pairs a layout resource entry name with the simple name of its binding class,
        // as the names stand; for example "fragment_home" goes with HomeLayoutBinding.
        String[][] pairs = {
                {"activity_first_on_boarding", "OnboardingBinding"},
                {"activity_main", "HomeBannerBinding"},
                {"activity_on_boarding_notification", "OnBoardingBinding"},
                {"activity_splash", "SplashBinding"},
                {"bottom_sheet_music", "BottomSheetMusicBinding"},
                {"bottom_sheet_music_playlists", "BottomSheetMusicPlaylistsBinding"},
                {"bottom_sheet_podcast", "BottomSheetPodcastBindingImpl"},
                {"bottom_sheet_zone", "BottomSheetZoneBindingImpl"},
                {"dialog_custom_choose", "TextInfoBindingImpl"},
                {"dialog_custom_info", "DialogInfoBindingImpl"},
                {"dialog_custom_notification", "NotificationDialogBindingImpl"},
                {"dialog_custom_player", "DialogPlayerBinding"},
                {"dialog_custom_super_alert", "DialogSuperAlertBinding"},
                {"dialog_permission", "PermissionDialogBindingImpl"},
                {"fragment_category", "CategoryFragmentBinding"},
                {"fragment_contact", "ContactFormBindingImpl"},
                {"fragment_details_category", "CategoryDetailsBinding"},
                {"fragment_favorites", "FavoritesPodcastBinding"},
                {"fragment_history", "HistoryPodcastBinding"},
                {"fragment_home", "HomeLayoutBinding"},
                {"fragment_info", "InfoFragmentBindingImpl"},
                {"fragment_info_flash", "ToolbarFlashBindingImpl"},
                {"fragment_legal_notice", "WebViewBindingImpl"},
                {"fragment_music", "MusicFragmentBinding"},
                {"fragment_notification", "NotificationToolbarBinding"},
                {"fragment_player_audio", "PlayerAudioBinding"},
                {"fragment_podcast", "PodcastLayoutBindingImpl"},
                {"fragment_proximity", "ProximityFragmentBinding"},
                {"fragment_settings", "SettingsBindingImpl"},
                {"item_audio_settings", "AudioSettingsItemBinding"},
                {"item_category", "ItemCategoryBinding"},
                {"item_category_list", "CategoryListItemBinding"},
                {"item_empty_info", "EmptyInfoBinding"},
                {"item_group_info_traffic", "TitleTextBindingImpl"},
                {"item_history_podcast", "PodcastItemBindingImpl"},
                {"item_home_info_traffic", "ReplayItemBinding2"},
                {"item_home_info_traffic_super_alert", "AlertCardBinding"},
                {"item_home_podcast", "PodcastItemBinding2"},
                {"item_home_web_radio", "WebRadioItemBinding"},
                {"item_info_flash", "FlashInfoBinding"},
                {"item_info_traffic", "ContentItemBinding2"},
                {"item_music_playlists", "PlaylistItemBindingImpl"},
                {"item_notification", "NotificationSettingsBinding"},
                {"item_pager_favorites", "PodcastContentListBinding"},
                {"item_pager_history", "PodcastHistoryBinding2"},
                {"item_pager_proximity", "PodcastListBinding4"},
                {"item_settings", "ItemSettingsBindingImpl"},
                {"item_zone", "ZoneItemBindingImpl"},
                {"layout_categories_native", "PodcastNativeBinding"},
                {"layout_home_info_traffic", "HomeInfoBindingImpl"},
                {"layout_home_podcast", "HomePodcastBinding"},
                {"layout_home_web_radio", "HomeWebRadioBinding"},
                {"layout_podcast_categories", "PodcastCategoriesBinding"},
                {"layout_podcast_favorites", "PodcastFavoritesBinding"},
                {"layout_podcast_history", "PodcastHistoryBindingImpl"},
                {"layout_podcast_proximity", "PodcastProximityBinding"},
        };
        for (String[] pair : pairs) {
            // Keys are resource entry names because the test turns ids back into names with
            // getResourceEntryName; "item_zone" becomes "app.ui.binding.ZoneItemBindingImpl",
            // which must equal getClass().getName() exactly, package included.
            EXPECTED.put(pair[0], "app.ui.binding." + pair[1]);
        }
    }

    /**
     * The host activity is only the context for inflation; each layout is inflated on its own, not
     * shown on screen.
     */
    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() {
        // activity_main holds a <fragment>, which only a FragmentActivity's inflater can create.
        Context context = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Resources resources = context.getResources();
        LayoutInflater inflater = LayoutInflater.from(context);
        // This mapper instance is used only for the tag-to-id check inside the loop.
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // A layout the mapper gained without a row here, or a row left over, changes one size and
        // fails this check; a name present in only one table would also fail later, because
        // EXPECTED.get then returns null.
        assertEquals(EXPECTED.size(), DataBinderMapperImpl.LAYOUT_IDS.size());

        List<String> failures = new ArrayList<>();
        for (int i = 0; i < DataBinderMapperImpl.LAYOUT_IDS.size(); i++) {
            // LAYOUT_IDS is read by index with keyAt, so each index below size() gives one layout
            // id.
            int layoutId = DataBinderMapperImpl.LAYOUT_IDS.keyAt(i);
            String name = resources.getResourceEntryName(layoutId);
            try {
                // A fresh FrameLayout as parent with attachToRoot false lets the root get layout
                // params without being added to the parent; a null result means DataBindingUtil
                // found no binding for the layout.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(context), false);
                assertNotNull(name, binding);
                assertEquals(name, EXPECTED.get(name), binding.getClass().getName());
                // getBinding on the root must give back this same instance, which shows the
                // binding attached itself to its root view during inflation.
                assertSame(name, binding, DataBindingUtil.getBinding(binding.getRoot()));
                // The tag "layout/<name>_0" is the key form this mapper's getLayoutId takes; it
                // must map back to the id read from LAYOUT_IDS.
                assertEquals(name, layoutId, mapper.getLayoutId("layout/" + name + "_0"));
            } catch (Throwable e) {
                // Catching Throwable keeps AssertionErrors and inflation errors inside the loop;
                // copyOf keeps the first four stack frames (padding with null when there are
                // fewer), so each failure stays one short line.
                failures.add(name + ": " + e + " at " + java.util.Arrays.toString(java.util.Arrays.copyOf(e.getStackTrace(), 4)));
            }
        }
        // All failures are joined one per line into a single message, so one failed assertion
        // lists every broken layout.
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    @Test
    public void variableIdsMapToTheirNames() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // DataBindingUtil's convertBrIdToString goes through its own mapper, while the next line
        // asks the app's mapper directly; both must return the variable's name for its BR id.
        assertEquals("viewModel", DataBindingUtil.convertBrIdToString(com.vinci.radio.BR.viewModel));
        assertEquals("glide", mapper.convertBrIdToString(com.vinci.radio.BR.glide));
    }
}

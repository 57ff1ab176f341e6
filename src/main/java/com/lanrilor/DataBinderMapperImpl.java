/*
 * Turns a layout resource id plus an inflated root view into the generated binding for that
 * layout, and answers the reverse lookups from root tag to layout id and from BR id to variable
 * name. The single-view getDataBinder maps the layout id to a dense index through LAYOUT_IDS,
 * picks a case by that index, and constructs the binding only when the root's tag is the expected
 * "layout/<name>_0" string. The three lookup tables are filled by static initializers when the
 * class loads and are only read afterwards. collectDependencies returns the data binding library's
 * base adapters mapper as this mapper's single dependency.
 */
package com.lanrilor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.AlertCardBinding;
import app.ui.binding.AudioSettingsItemBinding;
import app.ui.binding.BottomSheetMusicBinding;
import app.ui.binding.BottomSheetMusicPlaylistsBinding;
import app.ui.binding.BottomSheetPodcastBindingImpl;
import app.ui.binding.BottomSheetZoneBindingImpl;
import app.ui.binding.CategoryDetailsBinding;
import app.ui.binding.CategoryFragmentBinding;
import app.ui.binding.CategoryListItemBinding;
import app.ui.binding.ContactFormBindingImpl;
import app.ui.binding.ContentItemBinding2;
import app.ui.binding.DialogInfoBindingImpl;
import app.ui.binding.DialogPlayerBinding;
import app.ui.binding.DialogSuperAlertBinding;
import app.ui.binding.EmptyInfoBinding;
import app.ui.binding.FavoritesPodcastBinding;
import app.ui.binding.FlashInfoBinding;
import app.ui.binding.HistoryPodcastBinding;
import app.ui.binding.HomeBannerBinding;
import app.ui.binding.HomeInfoBindingImpl;
import app.ui.binding.HomeLayoutBinding;
import app.ui.binding.HomePodcastBinding;
import app.ui.binding.HomeWebRadioBinding;
import app.ui.binding.InfoFragmentBindingImpl;
import app.ui.binding.ItemCategoryBinding;
import app.ui.binding.ItemSettingsBindingImpl;
import app.ui.binding.MusicFragmentBinding;
import app.ui.binding.NotificationDialogBindingImpl;
import app.ui.binding.NotificationSettingsBinding;
import app.ui.binding.NotificationToolbarBinding;
import app.ui.binding.OnBoardingBinding;
import app.ui.binding.OnboardingBinding;
import app.ui.binding.PermissionDialogBindingImpl;
import app.ui.binding.PlayerAudioBinding;
import app.ui.binding.PlaylistItemBindingImpl;
import app.ui.binding.PodcastCategoriesBinding;
import app.ui.binding.PodcastContentListBinding;
import app.ui.binding.PodcastFavoritesBinding;
import app.ui.binding.PodcastHistoryBinding2;
import app.ui.binding.PodcastHistoryBindingImpl;
import app.ui.binding.PodcastItemBindingImpl;
import app.ui.binding.PodcastItemBinding2;
import app.ui.binding.PodcastLayoutBindingImpl;
import app.ui.binding.PodcastListBinding4;
import app.ui.binding.PodcastNativeBinding;
import app.ui.binding.PodcastProximityBinding;
import app.ui.binding.ProximityFragmentBinding;
import app.ui.binding.ReplayItemBinding2;
import app.ui.binding.SettingsBindingImpl;
import app.ui.binding.SplashBinding;
import app.ui.binding.TextInfoBindingImpl;
import app.ui.binding.TitleTextBindingImpl;
import app.ui.binding.ToolbarFlashBindingImpl;
import app.ui.binding.WebRadioItemBinding;
import app.ui.binding.WebViewBindingImpl;
import app.ui.binding.ZoneItemBindingImpl;
import app.util.DebugLog;

import com.vinci.radio.BR;
import com.vinci.radio.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

/**
 * Maps layout resource ids to their binding classes. A layout is supported only if it has both an
 * entry in LAYOUT_IDS and a matching case in getDataBinder. Its index must stay within a bucket that getDataBinder
 * switches on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout ids and values are dense indexes from 1 to 56. Index 0 is never stored
     * because SparseIntArray.get returns 0 for a missing key, which both getDataBinder methods treat as an unknown
     * layout. The initial capacity matches the entry count, but more entries still fit because the
     * array grows.
     */
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(56);

    static {
        // Each value must equal the case label in getDataBinder that builds that layout's binding. The values
        // follow the alphabetical order of the layout names, so inserting a layout in that order
        // means renumbering every later entry and case.
        LAYOUT_IDS.put(R.layout.activity_first_on_boarding, 1);
        // activity_main gets index 2, and case 2 in getDataBinder builds HomeBannerBinding for it;
        // changing this number to 3 without moving the case would send an activity_main root to
        // case 3, whose tag check expects activity_on_boarding_notification and throws.
        LAYOUT_IDS.put(R.layout.activity_main, 2);
        LAYOUT_IDS.put(R.layout.activity_on_boarding_notification, 3);
        LAYOUT_IDS.put(R.layout.activity_splash, 4);
        LAYOUT_IDS.put(R.layout.bottom_sheet_music, 5);
        LAYOUT_IDS.put(R.layout.bottom_sheet_music_playlists, 6);
        LAYOUT_IDS.put(R.layout.bottom_sheet_podcast, 7);
        LAYOUT_IDS.put(R.layout.bottom_sheet_zone, 8);
        LAYOUT_IDS.put(R.layout.dialog_custom_choose, 9);
        LAYOUT_IDS.put(R.layout.dialog_custom_info, 10);
        LAYOUT_IDS.put(R.layout.dialog_custom_notification, 11);
        LAYOUT_IDS.put(R.layout.dialog_custom_player, 12);
        LAYOUT_IDS.put(R.layout.dialog_custom_super_alert, 13);
        LAYOUT_IDS.put(R.layout.dialog_permission, 14);
        LAYOUT_IDS.put(R.layout.fragment_category, 15);
        LAYOUT_IDS.put(R.layout.fragment_contact, 16);
        LAYOUT_IDS.put(R.layout.fragment_details_category, 17);
        LAYOUT_IDS.put(R.layout.fragment_favorites, 18);
        LAYOUT_IDS.put(R.layout.fragment_history, 19);
        LAYOUT_IDS.put(R.layout.fragment_home, 20);
        LAYOUT_IDS.put(R.layout.fragment_info, 21);
        LAYOUT_IDS.put(R.layout.fragment_info_flash, 22);
        LAYOUT_IDS.put(R.layout.fragment_legal_notice, 23);
        LAYOUT_IDS.put(R.layout.fragment_music, 24);
        LAYOUT_IDS.put(R.layout.fragment_notification, 25);
        LAYOUT_IDS.put(R.layout.fragment_player_audio, 26);
        LAYOUT_IDS.put(R.layout.fragment_podcast, 27);
        LAYOUT_IDS.put(R.layout.fragment_proximity, 28);
        LAYOUT_IDS.put(R.layout.fragment_settings, 29);
        // Indexes 30 to 48 are the item_ layouts and 49 to 56 the layout_ ones; since the
        // numbering passes 50, the layout_ group is split across both buckets of getDataBinder.
        LAYOUT_IDS.put(R.layout.item_audio_settings, 30);
        LAYOUT_IDS.put(R.layout.item_category, 31);
        LAYOUT_IDS.put(R.layout.item_category_list, 32);
        LAYOUT_IDS.put(R.layout.item_empty_info, 33);
        LAYOUT_IDS.put(R.layout.item_group_info_traffic, 34);
        LAYOUT_IDS.put(R.layout.item_history_podcast, 35);
        LAYOUT_IDS.put(R.layout.item_home_info_traffic, 36);
        LAYOUT_IDS.put(R.layout.item_home_info_traffic_super_alert, 37);
        LAYOUT_IDS.put(R.layout.item_home_podcast, 38);
        LAYOUT_IDS.put(R.layout.item_home_web_radio, 39);
        LAYOUT_IDS.put(R.layout.item_info_flash, 40);
        LAYOUT_IDS.put(R.layout.item_info_traffic, 41);
        LAYOUT_IDS.put(R.layout.item_music_playlists, 42);
        LAYOUT_IDS.put(R.layout.item_notification, 43);
        LAYOUT_IDS.put(R.layout.item_pager_favorites, 44);
        LAYOUT_IDS.put(R.layout.item_pager_history, 45);
        LAYOUT_IDS.put(R.layout.item_pager_proximity, 46);
        LAYOUT_IDS.put(R.layout.item_settings, 47);
        LAYOUT_IDS.put(R.layout.item_zone, 48);
        LAYOUT_IDS.put(R.layout.layout_categories_native, 49);
        LAYOUT_IDS.put(R.layout.layout_home_info_traffic, 50);
        // 51 is the first index of the second bucket: (51 - 1) / 50 = 1, while 50 above gives (50
        // - 1) / 50 = 0, so layout_home_info_traffic is built in bucket 0 and layout_home_podcast
        // in bucket 1.
        LAYOUT_IDS.put(R.layout.layout_home_podcast, 51);
        LAYOUT_IDS.put(R.layout.layout_home_web_radio, 52);
        LAYOUT_IDS.put(R.layout.layout_podcast_categories, 53);
        LAYOUT_IDS.put(R.layout.layout_podcast_favorites, 54);
        LAYOUT_IDS.put(R.layout.layout_podcast_history, 55);
        // 56 is the highest index. Any index up to 100 would still fall in bucket 1 and need only
        // a new inner case, while 101 would give (101 - 1) / 50 = 2, a bucket getDataBinder has no
        // branch for, so it would return null.
        LAYOUT_IDS.put(R.layout.layout_podcast_proximity, 56);
    }

    /**
     * Builds a new one-element list on every call, holding a newly made base adapters mapper from
     * the data binding library; the capacity of 1 matches that single entry, and neither the list
     * nor the mapper is kept between calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Resolves layoutId to its dense index, narrows by bucket (index - 1) / 50, then switches on
     * the exact index. Each case returns a new binding only when the root's tag equals that
     * layout's "layout/<name>_0" string and otherwise throws IllegalArgumentException, so a known
     * layout never yields null. Null comes back only for a layout id not in LAYOUT_IDS or for an
     * index that no case handles.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get gives 0 for an absent key, so a layout id never put in LAYOUT_IDS
        // fails the > 0 test and goes straight to return null.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only for known layouts, so views of unknown layouts may be untagged
            // without error.
            final Object tag = view.getTag();
            // For a known layout an untagged root fails here with RuntimeException before any case
            // is tried, rather than reaching a case and failing its string compare.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Integer division buckets the index: 1 to 50 give 0 and 51 to 100 give 1. For example
            // index 27 gives 26 / 50 = 0 and index 53 gives 52 / 50 = 1. Subtracting 1 first keeps
            // 50 in bucket 0 and 100 in bucket 1.
            switch ((localizedLayoutId - 1) / 50) {
                case 0:
                    // The inner switch picks the exact index; the bucket only limits which case
                    // labels are in reach, so each label must sit under the bucket its index
                    // computes to.
                    switch (localizedLayoutId) {
                        case 1: {
                            // Calling equals on the literal means a tag of another type, or a
                            // different string, just fails the match and reaches the throw, with
                            // no cast involved.
                            if ("layout/activity_first_on_boarding_0".equals(tag)) {
                                // Each case follows this shape: one expected tag, one binding
                                // class constructed from component and view, and a throw naming
                                // the layout with the received tag passed to DebugLog.concat.
                                return new OnboardingBinding(component, view);
                            }
                            // The throw ends the case, so no case falls through into the next
                            // label and no known layout leaves the method with null.
                            throw new IllegalArgumentException(DebugLog.concat("The tag for activity_first_on_boarding is invalid. Received: ", tag));
                        }
                        case 2: {
                            if ("layout/activity_main_0".equals(tag)) {
                                // activity_main's root is bound with HomeBannerBinding; only this
                                // case links the two.
                                return new HomeBannerBinding(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for activity_main is invalid. Received: ", tag));
                        }
                        case 3: {
                            if ("layout/activity_on_boarding_notification_0".equals(tag)) {
                                // OnBoardingBinding here differs only in letter case from
                                // OnboardingBinding in case 1; both are imported, so exchanging
                                // them still compiles and would bind each layout with the other's
                                // class.
                                return new OnBoardingBinding(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for activity_on_boarding_notification is invalid. Received: ", tag));
                        }
                        case 4: {
                            if ("layout/activity_splash_0".equals(tag)) {
                                return new SplashBinding(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for activity_splash is invalid. Received: ", tag));
                        }
                        case 5: {
                            if ("layout/bottom_sheet_music_0".equals(tag)) {
                                return new BottomSheetMusicBinding(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for bottom_sheet_music is invalid. Received: ", tag));
                        }
                        case 6: {
                            if ("layout/bottom_sheet_music_playlists_0".equals(tag)) {
                                return new BottomSheetMusicPlaylistsBinding(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for bottom_sheet_music_playlists is invalid. Received: ", tag));
                        }
                        case 7: {
                            if ("layout/bottom_sheet_podcast_0".equals(tag)) {
                                return new BottomSheetPodcastBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for bottom_sheet_podcast is invalid. Received: ", tag));
                        }
                        case 8: {
                            if ("layout/bottom_sheet_zone_0".equals(tag)) {
                                return new BottomSheetZoneBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for bottom_sheet_zone is invalid. Received: ", tag));
                        }
                        case 9: {
                            if ("layout/dialog_custom_choose_0".equals(tag)) {
                                // dialog_custom_choose is built with TextInfoBindingImpl; the
                                // binding class for a layout is found through its case, not from
                                // the layout name.
                                return new TextInfoBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for dialog_custom_choose is invalid. Received: ", tag));
                        }
                        case 10: {
                            if ("layout/dialog_custom_info_0".equals(tag)) {
                                return new DialogInfoBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for dialog_custom_info is invalid. Received: ", tag));
                        }
                        case 11: {
                            if ("layout/dialog_custom_notification_0".equals(tag)) {
                                return new NotificationDialogBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for dialog_custom_notification is invalid. Received: ", tag));
                        }
                        case 12: {
                            if ("layout/dialog_custom_player_0".equals(tag)) {
                                return new DialogPlayerBinding(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for dialog_custom_player is invalid. Received: ", tag));
                        }
                        case 13: {
                            if ("layout/dialog_custom_super_alert_0".equals(tag)) {
                                return new DialogSuperAlertBinding(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for dialog_custom_super_alert is invalid. Received: ", tag));
                        }
                        case 14: {
                            if ("layout/dialog_permission_0".equals(tag)) {
                                return new PermissionDialogBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for dialog_permission is invalid. Received: ", tag));
                        }
                        case 15: {
                            if ("layout/fragment_category_0".equals(tag)) {
                                return new CategoryFragmentBinding(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for fragment_category is invalid. Received: ", tag));
                        }
                        case 16: {
                            if ("layout/fragment_contact_0".equals(tag)) {
                                return new ContactFormBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for fragment_contact is invalid. Received: ", tag));
                        }
                        case 17: {
                            if ("layout/fragment_details_category_0".equals(tag)) {
                                return new CategoryDetailsBinding(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for fragment_details_category is invalid. Received: ", tag));
                        }
                        case 18: {
                            if ("layout/fragment_favorites_0".equals(tag)) {
                                // fragment_favorites uses FavoritesPodcastBinding, while
                                // item_pager_favorites in case 44 and layout_podcast_favorites in
                                // case 54 use PodcastContentListBinding and
                                // PodcastFavoritesBinding.
                                return new FavoritesPodcastBinding(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for fragment_favorites is invalid. Received: ", tag));
                        }
                        case 19: {
                            if ("layout/fragment_history_0".equals(tag)) {
                                // fragment_history uses HistoryPodcastBinding, apart from the
                                // other history layouts at cases 35, 45 and 55, each of which has
                                // its own class.
                                return new HistoryPodcastBinding(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for fragment_history is invalid. Received: ", tag));
                        }
                        case 20: {
                            if ("layout/fragment_home_0".equals(tag)) {
                                return new HomeLayoutBinding(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for fragment_home is invalid. Received: ", tag));
                        }
                        case 21: {
                            if ("layout/fragment_info_0".equals(tag)) {
                                return new InfoFragmentBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for fragment_info is invalid. Received: ", tag));
                        }
                        case 22: {
                            if ("layout/fragment_info_flash_0".equals(tag)) {
                                // fragment_info_flash builds ToolbarFlashBindingImpl while
                                // item_info_flash in case 40 builds FlashInfoBinding; the
                                // near-identical layout names map to different classes.
                                return new ToolbarFlashBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for fragment_info_flash is invalid. Received: ", tag));
                        }
                        case 23: {
                            if ("layout/fragment_legal_notice_0".equals(tag)) {
                                return new WebViewBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for fragment_legal_notice is invalid. Received: ", tag));
                        }
                        case 24: {
                            if ("layout/fragment_music_0".equals(tag)) {
                                return new MusicFragmentBinding(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for fragment_music is invalid. Received: ", tag));
                        }
                        case 25: {
                            if ("layout/fragment_notification_0".equals(tag)) {
                                return new NotificationToolbarBinding(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for fragment_notification is invalid. Received: ", tag));
                        }
                        case 26: {
                            if ("layout/fragment_player_audio_0".equals(tag)) {
                                return new PlayerAudioBinding(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for fragment_player_audio is invalid. Received: ", tag));
                        }
                        case 27: {
                            if ("layout/fragment_podcast_0".equals(tag)) {
                                // fragment_podcast is the only layout bound by
                                // PodcastLayoutBindingImpl.
                                return new PodcastLayoutBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for fragment_podcast is invalid. Received: ", tag));
                        }
                        case 28: {
                            if ("layout/fragment_proximity_0".equals(tag)) {
                                // fragment_proximity builds ProximityFragmentBinding, beside
                                // item_pager_proximity in case 46 and layout_podcast_proximity in
                                // case 56, each with its own class.
                                return new ProximityFragmentBinding(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for fragment_proximity is invalid. Received: ", tag));
                        }
                        case 29: {
                            if ("layout/fragment_settings_0".equals(tag)) {
                                return new SettingsBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for fragment_settings is invalid. Received: ", tag));
                        }
                        case 30: {
                            if ("layout/item_audio_settings_0".equals(tag)) {
                                return new AudioSettingsItemBinding(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for item_audio_settings is invalid. Received: ", tag));
                        }
                        case 31: {
                            if ("layout/item_category_0".equals(tag)) {
                                return new ItemCategoryBinding(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for item_category is invalid. Received: ", tag));
                        }
                        case 32: {
                            if ("layout/item_category_list_0".equals(tag)) {
                                return new CategoryListItemBinding(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for item_category_list is invalid. Received: ", tag));
                        }
                        case 33: {
                            if ("layout/item_empty_info_0".equals(tag)) {
                                return new EmptyInfoBinding(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for item_empty_info is invalid. Received: ", tag));
                        }
                        case 34: {
                            if ("layout/item_group_info_traffic_0".equals(tag)) {
                                return new TitleTextBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for item_group_info_traffic is invalid. Received: ", tag));
                        }
                        case 35: {
                            if ("layout/item_history_podcast_0".equals(tag)) {
                                // Case 35 builds PodcastItemBindingImpl and case 38 builds
                                // PodcastItemBinding2; with names this close, go by the case
                                // number rather than the class name when editing either.
                                return new PodcastItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for item_history_podcast is invalid. Received: ", tag));
                        }
                        case 36: {
                            if ("layout/item_home_info_traffic_0".equals(tag)) {
                                // Three layouts with info_traffic in their names map to three
                                // different classes: ReplayItemBinding2 here, ContentItemBinding2
                                // in case 41 and HomeInfoBindingImpl in case 50.
                                return new ReplayItemBinding2(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for item_home_info_traffic is invalid. Received: ", tag));
                        }
                        case 37: {
                            if ("layout/item_home_info_traffic_super_alert_0".equals(tag)) {
                                return new AlertCardBinding(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for item_home_info_traffic_super_alert is invalid. Received: ", tag));
                        }
                        case 38: {
                            if ("layout/item_home_podcast_0".equals(tag)) {
                                return new PodcastItemBinding2(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for item_home_podcast is invalid. Received: ", tag));
                        }
                        case 39: {
                            if ("layout/item_home_web_radio_0".equals(tag)) {
                                return new WebRadioItemBinding(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for item_home_web_radio is invalid. Received: ", tag));
                        }
                        case 40: {
                            if ("layout/item_info_flash_0".equals(tag)) {
                                return new FlashInfoBinding(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for item_info_flash is invalid. Received: ", tag));
                        }
                        case 41: {
                            if ("layout/item_info_traffic_0".equals(tag)) {
                                return new ContentItemBinding2(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for item_info_traffic is invalid. Received: ", tag));
                        }
                        case 42: {
                            if ("layout/item_music_playlists_0".equals(tag)) {
                                return new PlaylistItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for item_music_playlists is invalid. Received: ", tag));
                        }
                        case 43: {
                            if ("layout/item_notification_0".equals(tag)) {
                                return new NotificationSettingsBinding(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for item_notification is invalid. Received: ", tag));
                        }
                        case 44: {
                            if ("layout/item_pager_favorites_0".equals(tag)) {
                                return new PodcastContentListBinding(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for item_pager_favorites is invalid. Received: ", tag));
                        }
                        case 45: {
                            if ("layout/item_pager_history_0".equals(tag)) {
                                // PodcastHistoryBinding2 here and PodcastHistoryBindingImpl in
                                // case 55 bind item_pager_history and layout_podcast_history
                                // respectively.
                                return new PodcastHistoryBinding2(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for item_pager_history is invalid. Received: ", tag));
                        }
                        case 46: {
                            if ("layout/item_pager_proximity_0".equals(tag)) {
                                // item_pager_proximity uses PodcastListBinding4, while
                                // layout_podcast_proximity in case 56 uses
                                // PodcastProximityBinding.
                                return new PodcastListBinding4(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for item_pager_proximity is invalid. Received: ", tag));
                        }
                        case 47: {
                            if ("layout/item_settings_0".equals(tag)) {
                                return new ItemSettingsBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for item_settings is invalid. Received: ", tag));
                        }
                        case 48: {
                            if ("layout/item_zone_0".equals(tag)) {
                                return new ZoneItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for item_zone is invalid. Received: ", tag));
                        }
                        case 49: {
                            if ("layout/layout_categories_native_0".equals(tag)) {
                                return new PodcastNativeBinding(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for layout_categories_native is invalid. Received: ", tag));
                        }
                        case 50: {
                            if ("layout/layout_home_info_traffic_0".equals(tag)) {
                                // Index 50 is the last case bucket 0 can reach, since 50 is the
                                // largest index for which (index - 1) / 50 = 0.
                                return new HomeInfoBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for layout_home_info_traffic is invalid. Received: ", tag));
                        }
                    }
                    // Reached only if an index from 1 to 50 had no case above; every index in that
                    // range has one, so each bucket 0 index returns or throws before this break.
                    break;
                // Bucket 1 takes indexes 51 to 100, but cases exist only for 51 to 56; an index
                // from 57 to 100 would break out below and return null.
                case 1:
                    switch (localizedLayoutId) {
                        // A label for 51 or above placed in the bucket 0 switch would never run,
                        // because bucket 0 is entered only for indexes 1 to 50.
                        case 51: {
                            if ("layout/layout_home_podcast_0".equals(tag)) {
                                return new HomePodcastBinding(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for layout_home_podcast is invalid. Received: ", tag));
                        }
                        case 52: {
                            if ("layout/layout_home_web_radio_0".equals(tag)) {
                                return new HomeWebRadioBinding(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for layout_home_web_radio is invalid. Received: ", tag));
                        }
                        case 53: {
                            if ("layout/layout_podcast_categories_0".equals(tag)) {
                                // layout_podcast_categories here and layout_categories_native in
                                // case 49 both concern categories but build different classes,
                                // PodcastCategoriesBinding and PodcastNativeBinding.
                                return new PodcastCategoriesBinding(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for layout_podcast_categories is invalid. Received: ", tag));
                        }
                        case 54: {
                            if ("layout/layout_podcast_favorites_0".equals(tag)) {
                                return new PodcastFavoritesBinding(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for layout_podcast_favorites is invalid. Received: ", tag));
                        }
                        case 55: {
                            if ("layout/layout_podcast_history_0".equals(tag)) {
                                return new PodcastHistoryBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for layout_podcast_history is invalid. Received: ", tag));
                        }
                        case 56: {
                            if ("layout/layout_podcast_proximity_0".equals(tag)) {
                                // The last supported layout: this tag string, its index 56 in
                                // LAYOUT_IDS and its key in TAG_TO_LAYOUT_ID have to agree for
                                // both lookup directions to work.
                                return new PodcastProximityBinding(component, view);
                            }
                            throw new IllegalArgumentException(DebugLog.concat("The tag for layout_podcast_proximity is invalid. Received: ", tag));
                        }
                    }
                    break;
            }
        }
        // Null here means this mapper has no binding for layoutId: an id not in LAYOUT_IDS, an
        // index above 100, or an index in a bucket without a matching case.
        return null;
    }

    /**
     * Returns null on every path that does not throw. It only checks that, for a known layout, the
     * first view of a non-empty array carries a tag, and throws RuntimeException when it does not.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Checking null and length first keeps views[0] below from throwing on a null or empty
        // array; both cases return null before LAYOUT_IDS is consulted.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is inspected; the other views in the array are not read.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Root tags ("layout/<name>_0") to layout ids, for DataBindingUtil's tag lookups.
     */
    private static final HashMap<String, Integer> TAG_TO_LAYOUT_ID = new HashMap<String, Integer>(56);

    /**
     * BR ids to the variable names they stand for.
     */
    private static final SparseArray<String> BR_NAMES = new SparseArray<String>(27);

    static {
        // Each key is the same literal that the matching getDataBinder case compares against, so
        // renaming a layout means changing the key here, the string in its case and its LAYOUT_IDS
        // entry together. 56 keys are stored, one per LAYOUT_IDS entry.
        TAG_TO_LAYOUT_ID.put("layout/activity_first_on_boarding_0", R.layout.activity_first_on_boarding);
        TAG_TO_LAYOUT_ID.put("layout/activity_main_0", R.layout.activity_main);
        TAG_TO_LAYOUT_ID.put("layout/activity_on_boarding_notification_0", R.layout.activity_on_boarding_notification);
        TAG_TO_LAYOUT_ID.put("layout/activity_splash_0", R.layout.activity_splash);
        TAG_TO_LAYOUT_ID.put("layout/bottom_sheet_music_0", R.layout.bottom_sheet_music);
        TAG_TO_LAYOUT_ID.put("layout/bottom_sheet_music_playlists_0", R.layout.bottom_sheet_music_playlists);
        TAG_TO_LAYOUT_ID.put("layout/bottom_sheet_podcast_0", R.layout.bottom_sheet_podcast);
        TAG_TO_LAYOUT_ID.put("layout/bottom_sheet_zone_0", R.layout.bottom_sheet_zone);
        TAG_TO_LAYOUT_ID.put("layout/dialog_custom_choose_0", R.layout.dialog_custom_choose);
        TAG_TO_LAYOUT_ID.put("layout/dialog_custom_info_0", R.layout.dialog_custom_info);
        TAG_TO_LAYOUT_ID.put("layout/dialog_custom_notification_0", R.layout.dialog_custom_notification);
        TAG_TO_LAYOUT_ID.put("layout/dialog_custom_player_0", R.layout.dialog_custom_player);
        TAG_TO_LAYOUT_ID.put("layout/dialog_custom_super_alert_0", R.layout.dialog_custom_super_alert);
        TAG_TO_LAYOUT_ID.put("layout/dialog_permission_0", R.layout.dialog_permission);
        TAG_TO_LAYOUT_ID.put("layout/fragment_category_0", R.layout.fragment_category);
        TAG_TO_LAYOUT_ID.put("layout/fragment_contact_0", R.layout.fragment_contact);
        TAG_TO_LAYOUT_ID.put("layout/fragment_details_category_0", R.layout.fragment_details_category);
        TAG_TO_LAYOUT_ID.put("layout/fragment_favorites_0", R.layout.fragment_favorites);
        TAG_TO_LAYOUT_ID.put("layout/fragment_history_0", R.layout.fragment_history);
        TAG_TO_LAYOUT_ID.put("layout/fragment_home_0", R.layout.fragment_home);
        TAG_TO_LAYOUT_ID.put("layout/fragment_info_0", R.layout.fragment_info);
        TAG_TO_LAYOUT_ID.put("layout/fragment_info_flash_0", R.layout.fragment_info_flash);
        TAG_TO_LAYOUT_ID.put("layout/fragment_legal_notice_0", R.layout.fragment_legal_notice);
        TAG_TO_LAYOUT_ID.put("layout/fragment_music_0", R.layout.fragment_music);
        TAG_TO_LAYOUT_ID.put("layout/fragment_notification_0", R.layout.fragment_notification);
        TAG_TO_LAYOUT_ID.put("layout/fragment_player_audio_0", R.layout.fragment_player_audio);
        TAG_TO_LAYOUT_ID.put("layout/fragment_podcast_0", R.layout.fragment_podcast);
        TAG_TO_LAYOUT_ID.put("layout/fragment_proximity_0", R.layout.fragment_proximity);
        TAG_TO_LAYOUT_ID.put("layout/fragment_settings_0", R.layout.fragment_settings);
        TAG_TO_LAYOUT_ID.put("layout/item_audio_settings_0", R.layout.item_audio_settings);
        TAG_TO_LAYOUT_ID.put("layout/item_category_0", R.layout.item_category);
        TAG_TO_LAYOUT_ID.put("layout/item_category_list_0", R.layout.item_category_list);
        TAG_TO_LAYOUT_ID.put("layout/item_empty_info_0", R.layout.item_empty_info);
        TAG_TO_LAYOUT_ID.put("layout/item_group_info_traffic_0", R.layout.item_group_info_traffic);
        TAG_TO_LAYOUT_ID.put("layout/item_history_podcast_0", R.layout.item_history_podcast);
        TAG_TO_LAYOUT_ID.put("layout/item_home_info_traffic_0", R.layout.item_home_info_traffic);
        TAG_TO_LAYOUT_ID.put("layout/item_home_info_traffic_super_alert_0", R.layout.item_home_info_traffic_super_alert);
        TAG_TO_LAYOUT_ID.put("layout/item_home_podcast_0", R.layout.item_home_podcast);
        TAG_TO_LAYOUT_ID.put("layout/item_home_web_radio_0", R.layout.item_home_web_radio);
        TAG_TO_LAYOUT_ID.put("layout/item_info_flash_0", R.layout.item_info_flash);
        TAG_TO_LAYOUT_ID.put("layout/item_info_traffic_0", R.layout.item_info_traffic);
        TAG_TO_LAYOUT_ID.put("layout/item_music_playlists_0", R.layout.item_music_playlists);
        TAG_TO_LAYOUT_ID.put("layout/item_notification_0", R.layout.item_notification);
        TAG_TO_LAYOUT_ID.put("layout/item_pager_favorites_0", R.layout.item_pager_favorites);
        TAG_TO_LAYOUT_ID.put("layout/item_pager_history_0", R.layout.item_pager_history);
        TAG_TO_LAYOUT_ID.put("layout/item_pager_proximity_0", R.layout.item_pager_proximity);
        TAG_TO_LAYOUT_ID.put("layout/item_settings_0", R.layout.item_settings);
        TAG_TO_LAYOUT_ID.put("layout/item_zone_0", R.layout.item_zone);
        TAG_TO_LAYOUT_ID.put("layout/layout_categories_native_0", R.layout.layout_categories_native);
        TAG_TO_LAYOUT_ID.put("layout/layout_home_info_traffic_0", R.layout.layout_home_info_traffic);
        TAG_TO_LAYOUT_ID.put("layout/layout_home_podcast_0", R.layout.layout_home_podcast);
        TAG_TO_LAYOUT_ID.put("layout/layout_home_web_radio_0", R.layout.layout_home_web_radio);
        TAG_TO_LAYOUT_ID.put("layout/layout_podcast_categories_0", R.layout.layout_podcast_categories);
        TAG_TO_LAYOUT_ID.put("layout/layout_podcast_favorites_0", R.layout.layout_podcast_favorites);
        TAG_TO_LAYOUT_ID.put("layout/layout_podcast_history_0", R.layout.layout_podcast_history);
        // The initial capacity of 56 is only a size hint; HashMap rounds it up and resizes when
        // its load factor is passed, so entries beyond the hint still fit.
        TAG_TO_LAYOUT_ID.put("layout/layout_podcast_proximity_0", R.layout.layout_podcast_proximity);
        // BR constants are the keys, so if two shared a value the later put would replace the
        // earlier name. The 27 names stored match the initial capacity of 27.
        BR_NAMES.put(BR._all, "_all");
        BR_NAMES.put(BR.audioApp, "audioApp");
        BR_NAMES.put(BR.label, "label");
        BR_NAMES.put(BR.category, "category");
        BR_NAMES.put(BR.contents, "contents");
        BR_NAMES.put(BR.message, "message");
        BR_NAMES.put(BR.subtitle, "subtitle");
        BR_NAMES.put(BR.glide, "glide");
        BR_NAMES.put(BR.icon, "icon");
        BR_NAMES.put(BR.index, "index");
        BR_NAMES.put(BR.info, "info");
        BR_NAMES.put(BR.isFavorite, "isFavorite");
        BR_NAMES.put(BR.listener, "listener");
        BR_NAMES.put(BR.progress, "progress");
        BR_NAMES.put(BR.mediaInfo, "mediaInfo");
        BR_NAMES.put(BR.hint, "hint");
        BR_NAMES.put(BR.name, "name");
        BR_NAMES.put(BR.playlist, "playlist");
        BR_NAMES.put(BR.podcast, "podcast");
        BR_NAMES.put(BR.replay, "replay");
        BR_NAMES.put(BR.superAlert, "superAlert");
        BR_NAMES.put(BR.title, "title");
        BR_NAMES.put(BR.track, "track");
        BR_NAMES.put(BR.viewModel, "viewModel");
        BR_NAMES.put(BR.webRadio, "webRadio");
        BR_NAMES.put(BR.zone, "zone");
        // Insertion order does not matter: SparseArray keeps its keys sorted and finds them by
        // binary search, so selected may come after zone even if its id is smaller.
        BR_NAMES.put(BR.selected, "selected");
    }

    /**
     * Looks the tag up in TAG_TO_LAYOUT_ID and returns 0 for a null or unknown tag, the same value
     * LAYOUT_IDS.get gives for an absent key, so 0 means no layout throughout this class. For
     * example "layout/item_zone_0" returns R.layout.item_zone.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Keys must match exactly, so a tag that differs in case or suffix, such as
        // "layout/item_zone_1", finds no entry.
        Integer layoutId = TAG_TO_LAYOUT_ID.get(tag);
        // The Integer is checked before unboxing, since unboxing a null Integer would throw
        // NullPointerException for any unrecognised tag.
        return layoutId == null ? 0 : layoutId;
    }

    /**
     * Returns the variable name stored for localId, or null when the id was never put in BR_NAMES,
     * because SparseArray.get returns null for an absent key; for example BR.title gives "title".
     */
    @Override
    public String convertBrIdToString(int localId) {
        return BR_NAMES.get(localId);
    }

}

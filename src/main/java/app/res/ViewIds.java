/*
 * Holds R.id view ids, two ids named as fragment actions and four R.font ids in one class, listed
 * alphabetically by field name. Each field is a resource id to be resolved, not a view or a
 * typeface: view ids go to findViewById, and font ids go to ResourcesCompat.getFont. The R.id
 * fields copy entries of the same name, except activity_fragment_container; the font fields read
 * snake-case entries.
 */
package app.res;

import com.dalsanex.rtm.R;

/**
 * View ids and fonts of the app's R.
 */
public final class ViewIds {
    /**
     * Two ids named as actions between Valdalix fragments: lines to stations, then stations to a
     * single station.
     */
    public static final int actionValdalixLinesFragmentToValdalixStationsFragment = R.id.actionValdalixLinesFragmentToValdalixStationsFragment;
    public static final int actionValdalixStationsFragmentToValdalixStationFragment = R.id.actionValdalixStationsFragmentToValdalixStationFragment;
    public static final int activity_bottom_nav = R.id.activity_bottom_nav;
    public static final int activity_drawer = R.id.activity_drawer;
    /**
     * This field reads R.id.U6, not an entry named activity_fragment_container, so any search of
     * layouts or code for this view must look for U6.
     */
    public static final int activity_fragment_container = R.id.U6;
    public static final int activity_recycler = R.id.activity_recycler;
    public static final int activity_title = R.id.activity_title;
    public static final int activity_toolbar_panel = R.id.activity_toolbar_panel;
    public static final int article_body = R.id.article_body;
    public static final int article_hero_image = R.id.article_hero_image;
    public static final int article_title = R.id.article_title;
    /**
     * badgeFont reads R.font.badge_font; like labelFont, primaryFont and regularFont, it is a font
     * id that falls among the view ids by alphabetical order.
     */
    public static final int badgeFont = R.font.badge_font;
    /**
     * Nine detail_ ids follow, with separate top and bottom separator ids, so each separator is
     * found on its own.
     */
    public static final int detail_badge = R.id.detail_badge;
    public static final int detail_count = R.id.detail_count;
    public static final int detail_date = R.id.detail_date;
    public static final int detail_icon = R.id.detail_icon;
    public static final int detail_name = R.id.detail_name;
    public static final int detail_separator_bottom = R.id.detail_separator_bottom;
    public static final int detail_separator_top = R.id.detail_separator_top;
    public static final int detail_status = R.id.detail_status;
    public static final int detail_subtitle = R.id.detail_subtitle;
    public static final int frame_list = R.id.frame_list;
    public static final int labelFont = R.font.label_font;
    /**
     * Ten main_ ids follow, from the bottom panel to the top panel; main_content_layout is a view
     * id, apart from the main_content layout in LayoutIds.
     */
    public static final int main_bottom_panel = R.id.main_bottom_panel;
    public static final int main_content_layout = R.id.main_content_layout;
    public static final int main_divider = R.id.main_divider;
    public static final int main_empty_text = R.id.main_empty_text;
    public static final int main_fab = R.id.main_fab;
    public static final int main_frame = R.id.main_frame;
    public static final int main_header = R.id.main_header;
    public static final int main_list = R.id.main_list;
    public static final int main_scroll = R.id.main_scroll;
    public static final int main_top_panel = R.id.main_top_panel;
    public static final int pair_first_image = R.id.pair_first_image;
    public static final int pair_second_image = R.id.pair_second_image;
    public static final int photo_divider = R.id.photo_divider;
    public static final int photo_icon = R.id.photo_icon;
    public static final int photo_subtitle = R.id.photo_subtitle;
    public static final int photo_thumbnail = R.id.photo_thumbnail;
    public static final int photo_title = R.id.photo_title;
    public static final int placeNameTag = R.id.placeNameTag;
    public static final int primaryFont = R.font.primary_font;
    /**
     * Ten profile_ ids follow, seven of them named _text: address, city, country, email, name,
     * phone and zip.
     */
    public static final int profile_address_text = R.id.profile_address_text;
    public static final int profile_avatar = R.id.profile_avatar;
    public static final int profile_banner = R.id.profile_banner;
    public static final int profile_city_text = R.id.profile_city_text;
    public static final int profile_country_text = R.id.profile_country_text;
    public static final int profile_email_text = R.id.profile_email_text;
    public static final int profile_footer = R.id.profile_footer;
    public static final int profile_name_text = R.id.profile_name_text;
    public static final int profile_phone_text = R.id.profile_phone_text;
    public static final int profile_zip_text = R.id.profile_zip_text;
    public static final int regularFont = R.font.regular_font;
    /**
     * Nine settings_ ids follow: three labels, an option group, two options, and the footer,
     * header and toolbar.
     */
    public static final int settings_footer = R.id.settings_footer;
    public static final int settings_header = R.id.settings_header;
    public static final int settings_label_one = R.id.settings_label_one;
    public static final int settings_label_three = R.id.settings_label_three;
    public static final int settings_label_two = R.id.settings_label_two;
    public static final int settings_option_group = R.id.settings_option_group;
    public static final int settings_option_one = R.id.settings_option_one;
    public static final int settings_option_two = R.id.settings_option_two;
    public static final int settings_toolbar = R.id.settings_toolbar;
    /**
     * title_row_subtitle and title_row_title share the prefix of the title_row layout in
     * LayoutIds.
     */
    public static final int title_row_subtitle = R.id.title_row_subtitle;
    public static final int title_row_title = R.id.title_row_title;
}

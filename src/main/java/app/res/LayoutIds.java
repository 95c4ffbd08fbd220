/*
 * Holds R.layout ids for inflation, as with LayoutInflater.inflate. Most fields copy the R name,
 * but the camel-case ones read snake-case entries: escalatorFooter reads
 * R.layout.escalator_footer, so search the layout files under the snake-case name.
 */
package app.res;

import com.dalsanex.rtm.R;

/**
 * Layouts of the app's R.
 */
public final class LayoutIds {
    public static final int detail_header = R.layout.detail_header;
    /**
     * The three escalator layouts, footer, header and item, are separate entries.
     */
    public static final int escalatorFooter = R.layout.escalator_footer;
    public static final int escalatorHeader = R.layout.escalator_header;
    public static final int escalatorItem = R.layout.escalator_item;
    public static final int headerText = R.layout.header_text;
    public static final int image_pair = R.layout.image_pair;
    public static final int item_photo = R.layout.item_photo;
    public static final int itineraryDetailItem = R.layout.itinerary_detail_item;
    public static final int main_activity = R.layout.main_activity;
    public static final int main_content = R.layout.main_content;
    public static final int profile_card = R.layout.profile_card;
    public static final int recycler_frame = R.layout.recycler_frame;
    public static final int scroll_article = R.layout.scroll_article;
    public static final int sectionHeader = R.layout.section_header;
    public static final int settings = R.layout.settings;
    public static final int title_row = R.layout.title_row;
}

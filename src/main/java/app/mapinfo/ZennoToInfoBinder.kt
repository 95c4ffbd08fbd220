/*
 * Fills a bicycle-shelter header. The summary and description are parsed as compact-mode HTML so
 * their markup renders, while the address is set as plain text.
 */
package app.mapinfo

import androidx.core.text.HtmlCompat
import app.ui.binding.DetailHeaderBinding
import com.dalsanex.rtm.domain_android.model.map.MapBicycleSheltersVo

class ZennoToInfoBinder(private val binding: DetailHeaderBinding) {

    fun bind(data: MapBicycleSheltersVo) {
        binding.apply {
            count.text = HtmlCompat.fromHtml(data.resume, HtmlCompat.FROM_HTML_MODE_COMPACT)
            name.text = data.adresse
            subtitle.text = HtmlCompat.fromHtml(data.description, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
    }

}

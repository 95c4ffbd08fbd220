/*
 * Renders a section header whose text is picked from the LineViewType name.
 */
package lines

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CapsHeaderBinding
import java.util.Locale

class SectionTitleHolder(
    private val binding: CapsHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {
    private val titleView: TextView = binding.tvSectionName

    init {
        // Capitals are applied in code by bind, so the view must not force them itself.
        titleView.isAllCaps = false
    }

    fun bind(viewType: LineViewType) {
        // Compares the lowercased name, so "P" gives "PARKING RELAIS". The c13 label keeps its
        // mixed case, and any other name is uppercased with the device locale.
        titleView.text = when (viewType.name.lowercase(Locale.getDefault())) {
            "p" -> "Parking relais".uppercase(Locale.getDefault())

            "aub" -> "Lignes Agglo".uppercase(Locale.getDefault())

            "ler" -> "Bus au départ de Marseille".uppercase(Locale.getDefault())

            "bus de jour" -> "Bus".uppercase(Locale.getDefault())

            "bus de nuit" -> "bus de soirée".uppercase(Locale.getDefault())

            "c13" -> "BUS AU DÉPART DE MARSEILLE - lecar"

            else -> viewType.name.uppercase(Locale.getDefault())
        }
    }

    companion object
}

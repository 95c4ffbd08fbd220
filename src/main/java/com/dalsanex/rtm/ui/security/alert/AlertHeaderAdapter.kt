package com.dalsanex.rtm.ui.security.alert

import analytics.AnalyticsManager
import analytics.TrackingEvent
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TimerBinding as ItemHeaderWithTimerBinding

/**
 * Adaptateur pour la liste des en-têtes dans la vue d'alerte.
 *
 * @param onHeaderClicked Gestionnaire de clic pour les en-têtes.
 */
class AlertHeaderAdapter(private val onHeaderClicked: () -> Unit) : RecyclerView.Adapter<AlertHeaderAdapter.HeaderViewHolder>() {

    /**
     * Liste des en-têtes à afficher.
     */
    var headers: List<HeaderItem> = emptyList()
        set(value) {
            field = value
            // Without diffing, every row is rebound, so each shown timer is reset and restarted.
            notifyDataSetChanged()
        }

    /**
     * Crée une nouvelle vue titulaire pour un en-tête.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val binding = ItemHeaderWithTimerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HeaderViewHolder(binding)
    }

    /**
     * Binde les données d'un en-tête à la vue titulaire.
     */
    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        holder.bind(headers[position])
        holder.binding.root.setOnClickListener {
            // Uses the position captured at bind time, so the geolocation event is tracked only
            // for the first header.
            if (position == 0) {
                AnalyticsManager.getInstance()
                    .track(
                        TrackingEvent.CustomEvent(
                            "RTM Alerte",
                            "alerte_autorisation_geoloc_message"
                        )
                    )
            }
            onHeaderClicked() // Appelle la méthode onHeaderClicked lorsque l'élément est cliqué.
        }
    }

    /**
     * Retourne le nombre d'en-têtes.
     */
    override fun getItemCount(): Int = headers.size

    /**
     * Vue titulaire pour un en-tête.
     */
    class HeaderViewHolder(val binding: ItemHeaderWithTimerBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Binde les données d'un en-tête à la vue titulaire.
         */
        fun bind(item: HeaderItem) {
            // Définit l'icône et le texte de l'en-tête
            binding.imageFirst.setImageResource(item.icon)
            binding.textView.text = item.text

            // Affiche ou masque le chronomètre en fonction de showTimer
            if (item.showTimer) {
                binding.imageSecond.visibility = View.VISIBLE
                binding.timer.visibility = View.VISIBLE
                // With a null startTime, a recycled view keeps the base from its previous item.
                item.startTime?.let {
                    // startTime is read as an elapsed duration in milliseconds, not a clock time:
                    // 90000 makes the timer show 01:30.
                    binding.timer.base = SystemClock.elapsedRealtime() - it
                }
                // Called on every bind, even when the base was not changed.
                binding.timer.start()
            } else {
                binding.imageSecond.visibility = View.GONE
                binding.timer.visibility = View.GONE
            }
        }
    }

    /**
     * Représentation d'un élément d'en-tête.
     */
    data class HeaderItem(
        val text: String,
        val icon: Int,
        val showTimer: Boolean = false,
        var startTime: Long? = null
    )
}

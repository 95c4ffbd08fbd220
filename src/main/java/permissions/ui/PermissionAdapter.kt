/*
 * Shows a list of permission types as cards, each with an icon, a label and a switch, and passes
 * taps back to the screen through two callbacks. onCreateViewHolder inflates a card and
 * onBindViewHolder fills it from the item at its position. The switch starts from the stored grant
 * state. A tap on the card goes to onPermissionClicked, and a tap on the switch flips it and then
 * either saves cookie consent here or hands the type to onToggleClicked.
 */
package permissions.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import analytics.AnalyticsManager
import analytics.TrackingEvent
import app.common.AppPreferences
import app.common.PermissionPreferences
import app.res.R
import app.ui.binding.ToggleCardBinding
import androidx.recyclerview.widget.RecyclerView
import com.dalsanex.rtm.domain_android.model.permission.PermissionType

/**
 * The list is read by position and never changed here, so its size is the item count; context is
 * used only to save cookie consent.
 */
class PermissionAdapter(
    private val permissions: List<PermissionType>,
    private val context: Context,
    private val onPermissionClicked: ((PermissionType) -> Unit),
    private val onToggleClicked: ((PermissionType) -> Unit)
) :
    RecyclerView.Adapter<PermissionViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionViewHolder {
        // attachToRoot is false because RecyclerView adds the card to the parent itself.
        val binding = ToggleCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PermissionViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return permissions.size
    }

    override fun onBindViewHolder(holder: PermissionViewHolder, position: Int) {
        val permission = permissions.get(position)
        // Holders are reused, so both listeners are set again on every bind to capture the
        // permission now at this position.
        holder.container.setOnClickListener { onPermissionClicked(permission) }
        holder.toggleButton.setOnClickListener {
            when (permission) {
                // Cookie consent is saved directly rather than through onToggleClicked. The switch
                // is flipped first, and the saved value is its flipped state.
                PermissionType.COOKIES -> {
                    holder.toggleButton.toggle()
                    AppPreferences.setCookiesConsent(holder.toggleButton.isToggleOn(),
                        context
                    )
                    // The analytics event follows the consent saved.
                    AnalyticsManager.instance.track(
                        if (holder.toggleButton.isToggleOn()) {
                            TrackingEvent.CustomEvent("Autorisations",
                                "autorisation_cookies_mesure_audience_autoriser"
                            )
                        } else {
                            TrackingEvent.CustomEvent("Autorisations",
                                "autorisation_cookies_mesure_audience_refuser"
                            )
                        }
                    )
                }
                else -> {
                    // The switch is flipped before the callback runs, so the card already shows
                    // the new state when onToggleClicked is called.
                    holder.toggleButton.toggle()
                    onToggleClicked(permission)
                }
            }

        }

        // The switch is reset from stored preferences on every bind, so a state flipped on a
        // previously bound item never carries over to a reused holder.
        if (PermissionPreferences.isPermissionGranted(
                holder.itemView.context,
                permission
            )
        ) {
            holder.toggleButton.setToggleOn(false)
        } else {
            holder.toggleButton.setToggleOff(false)
        }

        // Types other than the five listed get an empty label.
        holder.textView.text = when (permission) {
            PermissionType.LOCATION -> {
                holder.itemView.context.getString(R.string.permissionGeolocation)
            }

            PermissionType.CAMERA -> {
                holder.itemView.context.getString(R.string.permissionCameraRecord)
            }

            PermissionType.MIC -> {
                holder.itemView.context.getString(R.string.permissionMicroRecord)
            }

            PermissionType.NOTIFICATION -> {
                holder.itemView.context.getString(R.string.permissionNotification)
            }

            PermissionType.COOKIES -> {
                holder.itemView.context.getString(R.string.cookiesAcceptance)
            }

            else -> {
                ""
            }
        }

        // NOTIFICATION has no branch of its own here: it and any unlisted type fall to else and
        // get the notification icon.
        holder.imageView.setImageResource(
            when (permission) {
                PermissionType.LOCATION -> {
                    R.drawable.vector_location_rounded
                }

                PermissionType.CAMERA -> {
                    R.drawable.vector_camera_rounded
                }

                PermissionType.MIC -> {
                    R.drawable.vector_microphone_rounded
                }

                PermissionType.COOKIES -> {
                    R.drawable.vector_cookie_rounded
                }

                else -> {
                    R.drawable.vector_notification_rounded
                }
            }
        )
    }
}

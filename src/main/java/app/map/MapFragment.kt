/*
 * Shows the detail panel for a tapped map marker, plus the filter grid and the traffic list. Each
 * show method for a marker kind inflates a header layout into topFrame and an info layout into
 * bottomFrame, both attached at once. It binds the header with a view holder and the info with a
 * binder, and some kinds also load a photo through Glide. User actions go back to the presenter as
 * plain calls. The screen binding is set in onCreateView, so every show method needs the view to
 * exist first, and showAddress needs an earlier showTotemVehicle.
 */
package app.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.mapinfo.ZennoToInfoBinder
import app.mapinfo.TordaLioInfoBinder
import app.mapinfo.DravetorStationInfoBinder
import app.mapinfo.LinkTextBinder
import app.mapinfo.ParkingInfoBinder
import app.mapinfo.SellerInfoBinder
import app.mapinfo.TrafficAdapter
import app.map.ui.ZennoToViewHolder
import app.map.ui.TordaLioViewHolder
import app.map.ui.BlaBlaRideItemView
import app.map.ui.DravetorViewHolder
import app.map.ui.ParkingItemView
import app.map.ui.SellerItemView
import app.map.ui.TotemItemView
import app.ui.binding.DetailBinding
import app.ui.binding.DetailBinding2
import app.ui.binding.DetailHeaderBinding
import app.ui.binding.DetailHeaderBinding3
import app.ui.binding.DetailItemBinding
import app.ui.binding.DetailPanelBinding
import app.ui.binding.ItemCardBinding
import app.ui.binding.ItemRowBinding2
import app.ui.binding.LinkTextBinding
import app.ui.binding.ListItemBinding
import app.ui.binding.ListScreenBinding2
import app.ui.binding.ProfileCardBinding
import app.ui.binding.RecyclerListBinding
import app.ui.binding.SellerInfoBinding
import app.res.ResourceIds
import app.res.ResourceIdsDelta
import aroundme.FilterAdapter
import app.util.toSparseArray
import traffic.ui.LocationFragment
import traffic.ui.ViewUtils
import viewmodel.TrafficViewModel
import com.bumptech.glide.Glide
import com.google.android.gms.maps.model.LatLng
import com.dalsanex.rtm.domain_android.model.around_me.FilterType
import com.dalsanex.rtm.domain_android.model.dravetor.DravetorVehicleVo
import com.dalsanex.rtm.domain_android.model.map.MapBicycleSheltersVo
import com.dalsanex.rtm.domain_android.model.map.MapTordaLioVo
import com.dalsanex.rtm.domain_android.model.map.MapBlaBlaRideBikeVo
import com.dalsanex.rtm.domain_android.model.map.MapDravetorStationVo
import com.dalsanex.rtm.domain_android.model.map.MapParkingVo
import com.dalsanex.rtm.domain_android.model.map.MapSellerVo
import com.dalsanex.rtm.domain_android.model.map.MapTotemVehicleVo
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo
import com.dalsanex.rtm.ui.main.MainActivity
import java.util.Locale

class MapFragment : LocationFragment(), AroundMeMapView {

    /**
     * Must be assigned before onViewCreated runs, because that calls onRestoreState on it; every
     * click handler here also goes through it.
     */
    override lateinit var presenter: AroundMeView

    /**
     * Set in onCreateView and read by every show method, setFilters and the listeners, so a call
     * made before the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ListScreenBinding2

    /**
     * Only showParking reads this, passing it to ParkingItemView, so it must be assigned before
     * the first parking marker is shown.
     */
    lateinit var trafficSingleton: TrafficViewModel

    private fun setupListeners() {
        // The footer gets a method reference, so a tap clears the markers through the presenter.
        binding.footerLayout.setOnClickListener(::onActionClick)
    }

    private fun onActionClick(view: View) {
        presenter.clearMarkers()
    }


    /**
     * The argument can be a drawable resource id or a URL string, as the callers pass both. The
     * view is made visible first and shows a spinning progress drawable until Glide delivers the
     * image. The catch covers exceptions thrown while the request is built, and on one the view is
     * hidden.
     */
    private fun loadPhoto(view: AppCompatImageView, o: Any?) {
        try {
            view.visibility = View.VISIBLE
            val circularProgressDrawable = CircularProgressDrawable(view.context)
            // CircularProgressDrawable takes these sizes in pixels, not dp.
            circularProgressDrawable.strokeWidth = 10f
            circularProgressDrawable.centerRadius = 20f
            circularProgressDrawable.start()
            Glide.with(view.context).load(o).placeholder(circularProgressDrawable).centerCrop()
                .into(view)
        } catch (e: Exception) {
            view.visibility = View.GONE
        }
    }

    /**
     * The tapped view is not used; only the marker goes to the presenter.
     */
    private fun onParkingClick(mapMarker: MapParkingVo, view: View) {
        presenter.showParkingDetails(mapMarker)
    }

    /**
     * Public entry point for outside callers once the map is ready; it only asks the presenter to
     * centre on the user.
     */
    fun notifyReady() {
        presenter.centerOnUser()
    }

    override fun showBicycleShelters(mapMarker: MapBicycleSheltersVo, distance: Float, latLng: LatLng?) {
        // The local binding shadows the field, so the screen's frames are reached through
        // this.binding. With attachToRoot set to true, the header view is added to topFrame at
        // once.
        val binding = DetailPanelBinding.inflate(
            LayoutInflater.from(
                context
            ), this.binding.topFrame, true
        )
        val viewHolder = ZennoToViewHolder(binding)
        // The marker is paired with its distance to form the holder's item, with no second
        // argument and position 0.
        viewHolder.bind(distance to mapMarker, null, true, latLng, 0)
        val infoBinding = DetailHeaderBinding.inflate(
            LayoutInflater.from(
                context
            ), this.binding.bottomFrame, true
        )
        ZennoToInfoBinder(infoBinding).bind(mapMarker)

        // The photo depends on the title, lowercased with the default locale: a title such as
        // "Parc Rose" contains "rose" and gets shelter_photo_rose, and any other title gets
        // shelter_photo.
        loadPhoto(
            this.binding.photo, when (mapMarker.mTitle.lowercase(Locale.getDefault()).contains("rose")) {
                true -> ResourceIds.shelter_photo_rose
                else -> ResourceIds.shelter_photo
            }
        )
    }

    override fun showParking(mapMarker: MapParkingVo, distance: Float, latLng: LatLng?) {
        val binding = RecyclerListBinding.inflate(
            LayoutInflater.from(
                context
            ), this.binding.topFrame, true
        )
        val viewHolderParking = ParkingItemView(binding, false)
        // Unlike the other holders, this one receives trafficSingleton instead of null.
        viewHolderParking.bind(distance to mapMarker, trafficSingleton, null, latLng, 0)
        val infoBinding = DetailBinding2.inflate(
            LayoutInflater.from(
                context
            ), this.binding.bottomFrame, true
        )
        ParkingInfoBinder(infoBinding).bind(mapMarker)

        loadPhoto(this.binding.photo, mapMarker.photoUrl)

        // INVISIBLE hides the header's third image but keeps its space in the layout, where GONE
        // would collapse it.
        binding.imageThree.visibility = View.INVISIBLE

        val iconImage = this.binding.iconImage
        iconImage.visibility = View.VISIBLE
        // The icon is made visible only for parking markers; tapping it adds the parking to the favourites, or removes it.
        iconImage.setOnClickListener { view ->
            this.onParkingClick(
                mapMarker,
                view
            )
        }
    }

    override fun showBlaBlaRide(mapMarker: MapBlaBlaRideBikeVo, distance: Float, latLng: LatLng?) {
        val binding = DetailBinding.inflate(
            LayoutInflater.from(
                context
            ), this.binding.topFrame, true
        )
        val viewHolderBla = BlaBlaRideItemView(binding)
        viewHolderBla.bind(distance to mapMarker, null, true, latLng, 0)
        val linkBinding = LinkTextBinding.inflate(
            LayoutInflater.from(
                context
            ), this.binding.bottomFrame, true
        )
        // A tap on the link calls openScooterPage on the presenter.
        LinkTextBinder(linkBinding).bindLinkClick { presenter.openScooterPage() }
        loadPhoto(this.binding.photo, ResourceIds.blablaride_photo)
    }

    override fun showVehiclePhoto(vehicleId: Int) {
        val binding: AppCompatImageView = this.binding.photo
        // The photo URL is built from a format resource with the vehicle id filled in.
        loadPhoto(binding, getString(ResourceIdsDelta.photo_url_format, vehicleId))
    }

    override fun showDravetorStation(mapMarker: MapDravetorStationVo, distance: Float, latLng: LatLng?) {
        val binding = DetailHeaderBinding3.inflate(
            LayoutInflater.from(
                context
            ), this.binding.topFrame, true
        )
        val viewHolderDravetor = DravetorViewHolder(binding)
        viewHolderDravetor.bindStation(distance to mapMarker, null, true, latLng, 0)
        val infoBinding = ListItemBinding.inflate(
            LayoutInflater.from(
                context
            ), this.binding.bottomFrame, true
        )

        // The two callbacks call openDravetorSite and openVideo on the presenter.
        DravetorStationInfoBinder(infoBinding).bindStation(mapMarker, { presenter.openDravetorSite() }, { presenter.openVideo() })
    }

    /**
     * Swaps the icon that showParking made visible between its active and inactive drawables.
     */
    override fun showFavorite(isFavorite: Boolean) {
        binding.iconImage.setImageResource(if (isFavorite) ResourceIds.icon_active else ResourceIds.icon_inactive)
    }

    override fun showSeller(mapMarker: MapSellerVo, distance: Float, latLng: LatLng?) {
        val binding = ItemCardBinding.inflate(
            LayoutInflater.from(
                context
            ), this.binding.topFrame, true
        )
        val viewHolderSeller = SellerItemView(binding)
        viewHolderSeller.bind(distance to mapMarker, null, true, latLng, 0)
        val infoBinding = SellerInfoBinding.inflate(
            LayoutInflater.from(
                context
            ), this.binding.bottomFrame, true
        )
        SellerInfoBinder(infoBinding).bind(mapMarker)
    }

    override fun showFavoriteBanner(added: Boolean) {
        // With no toolbar host the safe call skips the banner; the texts are fixed French strings
        // chosen by the flag.
        toolbarHost?.showBanner(if (added) "Favori ajouté" else "Favori supprimé")
    }

    /**
     * If the activity is not a MainActivity, the safe cast yields null, nothing is shown and
     * onValidation is never called. Otherwise onValidation runs from the showResult callback.
     */
    override fun showExternalLinkPopUp(onValidation: () -> Unit) {
        (activity as? MainActivity)?.showResult {
            onValidation()
        }
    }

    override fun setFilters(filterList: List<FilterType>) {
        // A detached fragment has no context, so the call is ignored.
        val context = context ?: return

        // With filters, the list becomes a grid of 5 spans per row, so 7 filters fill one row and
        // 2 cells of a second. The early return leaves the overlay, empty text and list visibility
        // as they were; only an empty list hides all three.
        if (filterList.isNotEmpty()) {
            binding.listView.layoutManager = GridLayoutManager(context, 5)
            binding.listView.adapter = FilterAdapter({ type ->
                presenter.setFilter(type)
            }, filterList.toSparseArray())
            return
        }
        binding.overlayView.visibility = View.GONE
        binding.emptyText.visibility = View.GONE
        binding.listView.visibility = View.GONE
    }

    override fun showDravetorVehicle(mapMarker: DravetorVehicleVo, distance: Float, latLng: LatLng?) {
        // Uses the same two layouts as showDravetorStation, but binds through the vehicle
        // variants.
        val binding = DetailHeaderBinding3.inflate(
            LayoutInflater.from(
                context
            ), this.binding.topFrame, true
        )
        val viewHolderDravetor = DravetorViewHolder(binding)
        viewHolderDravetor.bindVehicle(distance to mapMarker, null, true, latLng, 0)
        val infoBinding = ListItemBinding.inflate(
            LayoutInflater.from(
                context
            ), this.binding.bottomFrame, true
        )

        // The extra callback forwards a phone number to presenter.dialPhone.
        DravetorStationInfoBinder(infoBinding).bindVehicle(
            mapMarker,
            { presenter.openDravetorSite() },
            { presenter.openVideo() },
            { msg -> presenter.dialPhone(msg) })
    }

    /**
     * Each call builds a new vertical layout manager and adapter, so the list shows only the
     * latest traffics; tapping a row hands that item to openParkingTraffic.
     */
    override fun showTraffic(traffics: List<TrafficVo>) {
        binding.secondaryList.layoutManager = LinearLayoutManager(
            binding.secondaryList.context,
            RecyclerView.VERTICAL, false
        )
        binding.secondaryList.adapter = TrafficAdapter(traffics) { presenter.openParkingTraffic(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?
    ) : View? {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        this.binding = ListScreenBinding2.inflate(inflater, viewGroup, false)
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Arguments can be null when none were set. The presenter restores its state before the
        // footer listener is attached.
        presenter.onRestoreState(arguments)
        setupListeners()
    }

    override fun showTordaLio(mapMarker: MapTordaLioVo, distance: Float, latLng: LatLng?) {
        val binding = DetailItemBinding.inflate(
            LayoutInflater.from(
                context
            ), this.binding.topFrame, true
        )
        val viewHolderTordaLio = TordaLioViewHolder(binding)
        viewHolderTordaLio.bind(distance to mapMarker, null, true, latLng, 0)
        val infoBinding = ItemRowBinding2.inflate(
            LayoutInflater.from(
                context
            ), this.binding.bottomFrame, true
        )
        TordaLioInfoBinder(infoBinding).bind(mapMarker)
    }

    /**
     * The scooter card's address row, bound by showTotemVehicle; showAddress fills it once the
     * scooter's position is geocoded.
     */
    private lateinit var bindingTotemDetailsView: ItemRowBinding2

    /**
     * The bottom row is inflated empty and kept in bindingTotemDetailsView, so that showAddress
     * can fill its title once the address is known.
     */
    override fun showTotemVehicle(mapMarker: MapTotemVehicleVo, distance: Float, latLng: LatLng?) {
        val binding = ProfileCardBinding.inflate(
            LayoutInflater.from(
                context
            ), this.binding.topFrame, true
        )
        TotemItemView(binding).bind(distance to mapMarker, null, true, latLng, 0)
        bindingTotemDetailsView = ItemRowBinding2.inflate(
            LayoutInflater.from(
                context
            ), this.binding.bottomFrame, true
        )
    }

    /**
     * Throws UninitializedPropertyAccessException unless showTotemVehicle has run before on this
     * fragment.
     */
    override fun showAddress(address: String) {
        bindingTotemDetailsView.titleText.text = address
    }

    /**
     * Public hook for the caller when the detail panel closes; it only asks the presenter to
     * redraw the markers.
     */
    fun onPanelClosed() {
        presenter.refreshMarkers()
    }

    fun scrollToTop() {
        binding.scrollView.scrollTo(0, 0)
    }

    override fun setEmptyVisible(visible: Boolean) {
        val context = context ?: return
        // The toolbar gets 80 dp of bottom padding when visible and 20 dp otherwise, converted to
        // pixels. Left, top and right padding are reset to 0. A detached fragment is skipped.
        binding.toolbarLayout.setPadding(0, 0, 0, ViewUtils.dpToPx(context, if (visible) 80 else 20))
    }
}

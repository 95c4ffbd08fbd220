package app.di;

import basefragment.BaseFragmentInjector;
import basepresenter.BaseMembersInjector;
import app.zennoto.ZennoToMapper;
import usecase.bicycle_shelters.GetBicycleSheltersUseCase;
import tordalio.TordaLioMapper;
import app.usecase.bicycle_station.GetBicycleStationsUseCase;
import usecase.dravetor.GetDravetorStationsUseCase;
import usecase.dravetor.MapDravetorStationsUseCase;
import citizstation.DravetorStationMapper;
import app.event.AlertEventMapper;
import app.di.fragment.HomeMapsFragmentComponent;
import app.di.fragment.ItineraryFragmentComponent;
import app.di.fragment.MapsFragmentComponent;
import app.di.fragment.SearchItineraryFragmentComponent;
import app.di.fragment.TrafficDetailFragmentComponent;
import app.di.fragment.TrafficsForLineFragmentComponent;
import graph.GraphLineMapper;
import app.history.AddHistoryUseCase;
import app.history.AddPlaceHistoryUseCase;
import app.history.DeleteHistoryEntryUseCase;
import app.history.DeleteHistoryUseCase;
import app.history.GetHistoryUseCase;
import app.history.GetItineraryHistoryUseCase;
import app.mapper.history.HistoryEntryMapper;
import mapper.history.HistoryPlaceMapper;
import home.map.view.HomeMapsComponentFactory;
import home.map.view.HomeMapsInjector;
import home.map.view.HomeMapsPresenter;
import app.itinerary3.ItineraryFragmentMembersInjector;
import app.itinerary3.ItineraryHomePresenterFactory;
import app.line.GetAllLines;
import app.line.GetLineByRef;
import app.line.GetSortedLines;
import app.line.LineComparator;
import app.map.mapper.BicycleSheltersMapper;
import mapper.TordaLioMarkerMapper;
import app.map.mapper.BlaBlaRideBikeMapper;
import mapper.DravetorStationMarkerMapper;
import app.map.mapper.LineMapper;
import mapper.LineStationsCompleteMapper;
import app.map.mapper.ParkingMapper;
import app.map.mapper.SellerMapper;
import app.map.mapper.StationMapper;
import mapper.TotemVehicleMarkerMapper;
import app.map.mapper.VehicleMapper;
import maps.MapsFragmentMembersInjector;
import app.keys.MapsPresenter;
import maps.MapsPresenterFactory;
import usecase.map.MapMarkersFilterUseCase;
import usecase.map.SearchVehiclesByLineUseCase;
import app.map.usecase.ZennoToLoader;
import app.map.usecase.TordaLioLoader;
import app.map.usecase.GetLineStationsCompleteUseCase;
import app.map.usecase.GetMapLineUseCase;
import app.map.usecase.GetMapLinesUseCase;
import app.map.usecase.GetMapParkingsUseCase;
import app.map.usecase.GetMapSellersUseCase;
import app.map.usecase.GetMapTotemVehiclesUseCase;
import app.map.usecase.GetMapVehiclesByLineUseCase;
import app.map.usecase.MapBlaBlaRideBikesUseCase;
import app.map.usecase.MarkerDistanceSorter;
import push.GetPushDetailUseCase;
import app.itinerary6.ItineraryNavigator;
import app.itinerary6.ItineraryPresenter2;
import app.itinerary6.ItineraryPresenterFactory;
import searchitinerary.SearchItineraryFragmentMembersInjector;
import app.segment.usecase.SubscribeToSegmentUseCase;
import app.segment.usecase.UnsubscribeFromSegmentUseCase;
import app.map.station.GetMapStationsUseCase;
import app.map.station.GetStationsGroupedByDirectionUseCase;
import app.map.station.GetStationsUseCase;
import stationmap.StationCompleteMapper;
import totem.TotemVehicleMapper;
import app.totem.usecase.TotemVehiclesUseCase;
import app.traffic.detail.TrafficDetailArgsBinder;
import trafficdetail.TrafficDetailNavigator;
import app.traffic.detail.TrafficDetailPresenter;
import app.traffic.detail.TrafficDetailPresenterFactory;
import app.traffic2.TrafficListPresenter;
import app.traffic2.TrafficNavigator;
import app.traffic2.TrafficPresenterFactory;
import app.traffic2.TrafficsForLineInjector;
import app.traffic3.TrafficSortUseCase;
import vehicle.VehicleDetailsMapper;
import com.dalsanex.rtm.ui.itinerary.home.ItineraryFragment;
import com.dalsanex.rtm.ui.itinerary.home.ItineraryHomeNavigator;
import com.dalsanex.rtm.ui.itinerary.home.ItineraryHomePresenter;
import com.dalsanex.rtm.ui.itinerary.search.SearchItineraryFragment;
import com.dalsanex.rtm.ui.map.MapsFragment;
import com.dalsanex.rtm.ui.map.home.HomeMapsFragment;
import com.dalsanex.rtm.ui.traffic.detail.TrafficDetailFragment;
import com.dalsanex.rtm.ui.traffic.traffics_for_line.TrafficsForLineFragment;

// Dependency-injection component: the injectors for the itinerary, map, search and traffic
// fragments, and the factories they call.
public final class AppComponent {

  /**
   * Injector for HomeMapsFragment. Every create method builds a new object on each call and
   * nothing is cached, so one inject call yields one fresh graph of use cases and mappers for that
   * fragment.
   */
  private static final class HomeMapsFragmentInjector implements HomeMapsFragmentComponent {
    private final HomeMapsFragmentInjector self = this;

    private final ApplicationComponent component;

    private final ActivityComponent activityComponent;

    private final HomeMapsFragment fragment;

    /**
     * The fragment captured here is the one handed to the presenter factory. The argument of
     * inject only receives the members, so if the two were different objects the presenter would
     * hold a fragment other than the one it is injected into.
     */
    private HomeMapsFragmentInjector(ApplicationComponent component,
        ActivityComponent activityComponent, HomeMapsFragment fragment) {
      this.component = component;
      this.activityComponent = activityComponent;
      this.fragment = fragment;

    }

    private SearchVehiclesByLineUseCase createRouteDeps() {
      return new SearchVehiclesByLineUseCase(
          VehicleRepositoryFactory.provide(ApplicationComponent.getNetworkModule(component)),
          new VehicleDetailsMapper());
    }

    /**
     * Remote repository from the network module, cache from the storage module. With
     * createTripRepository, one injection makes two StationRepositoryFactory.provide calls.
     */
    private GetStationsUseCase createMapDeps() {
      return new GetStationsUseCase(
          StationRepositoryFactory.provide(ApplicationComponent.getNetworkModule(component)),
          StationCacheFactory
              .provide(ApplicationComponent.getStorageModule(component)));
    }

    private GetBicycleSheltersUseCase createLocationSource() {
      return new GetBicycleSheltersUseCase(new ZennoToMapper());
    }

    private GetBicycleStationsUseCase createStopSource() {
      return new GetBicycleStationsUseCase(new TordaLioMapper());
    }

    private GetDravetorStationsUseCase createRouteSource() {
      return new GetDravetorStationsUseCase(new DravetorStationMapper());
    }

    /**
     * Called from both createRoutePresenter and createStopPresenter. Each call makes its own
     * GetLineByRef with its own LineRepositoryFactory.provide call. Together with
     * createRouteRepository, one injection makes three provide calls for the line repository.
     */
    private GetLineByRef createTripSource() {
      return new GetLineByRef(
          LineRepositoryFactory.provide(ApplicationComponent.getNetworkModule(component)));
    }

    /**
     * Both sources are taken from the network module. The StationCompleteMapper turns the grouped
     * stations into the complete form used by createOverlayPresenter.
     */
    private GetStationsGroupedByDirectionUseCase createTripRepository() {
      return new GetStationsGroupedByDirectionUseCase(
          LineLocalSourceFactory.provide(ApplicationComponent.getNetworkModule(component)),
          StationRepositoryFactory.provide(ApplicationComponent.getNetworkModule(component)),
          new StationCompleteMapper());
    }

    private GetAllLines createRouteRepository() {
      return new GetAllLines(
          LineRepositoryFactory.provide(ApplicationComponent.getNetworkModule(component)));
    }

    private ZennoToLoader createAlertMapper() {
      return new ZennoToLoader(new BicycleSheltersMapper());
    }

    private TordaLioLoader createVehicleMapper() {
      return new TordaLioLoader(new TordaLioMarkerMapper());
    }

    private MapBlaBlaRideBikesUseCase createStopMapper() {
      return new MapBlaBlaRideBikesUseCase(new BlaBlaRideBikeMapper());
    }

    private MapDravetorStationsUseCase createTrafficMapper() {
      return new MapDravetorStationsUseCase(new DravetorStationMarkerMapper());
    }

    /**
     * Builds the whole chain of grouped stations, their repositories and the complete mapper again
     * each time it is called.
     */
    private GetLineStationsCompleteUseCase createOverlayPresenter() {
      return new GetLineStationsCompleteUseCase(createTripRepository(), new LineStationsCompleteMapper());
    }

    private GetMapLineUseCase createRoutePresenter() {
      return new GetMapLineUseCase(createTripSource(), createDataSource());
    }

    private GetMapLinesUseCase createStopPresenter() {
      return new GetMapLinesUseCase(createTripSource(), createDataSource());
    }

    private GetMapParkingsUseCase createSearchMapper() {
      return new GetMapParkingsUseCase(new ParkingMapper());
    }

    private GetMapSellersUseCase createNearbyMapper() {
      return new GetMapSellersUseCase(new SellerMapper());
    }

    private GetMapStationsUseCase createMapPresenter() {
      return new GetMapStationsUseCase(createMapDeps(), new StationMapper());
    }

    private GetMapTotemVehiclesUseCase createLayerMapper() {
      return new GetMapTotemVehiclesUseCase(new TotemVehicleMarkerMapper());
    }

    private GetMapVehiclesByLineUseCase createPositionPresenter() {
      return new GetMapVehiclesByLineUseCase(createRouteDeps(), new VehicleMapper());
    }

    private TotemVehiclesUseCase createCameraMapper() {
      return new TotemVehiclesUseCase(new TotemVehicleMapper());
    }

    /**
     * The factory matches its 21 arguments by position: fragment first, MarkerDistanceSorter
     * fourteenth, createStopPresenter() last. The order must follow the factory's parameter list,
     * not the helper names, which do not match the types they return. Router and activity utils
     * are set only after the factory returns, so nothing run while the presenter is created can
     * see them.
     */
    private HomeMapsPresenter createMapViewModel() {
      return injectViewModel(HomeMapsComponentFactory
          .createHomeMapsComponent(
              fragment,
              createMapPresenter(),
              createRouteSource(),
              createTrafficMapper(),
              createCameraMapper(),
              createLayerMapper(),
              createSearchMapper(),
              createStopSource(),
              createVehicleMapper(),
              createLocationSource(),
              createAlertMapper(),
              createNearbyMapper(),
              createStopMapper(),
              new MarkerDistanceSorter(),
              createOverlayPresenter(),
              createPositionPresenter(),
              createRoutePresenter(),
              SharedPreferencesFactory
                  .provide(ApplicationComponent.getStorageModule(component)),
              ApplicationComponent.getContext(component),
              createRouteRepository(),
              createStopPresenter()));
    }

    /**
     * Base fragment members are set first in every injector in this class. Then the presenter is
     * built and injected, followed by the shared preferences and, here only, the primary
     * presenter.
     */
    private HomeMapsFragment injectFragment(HomeMapsFragment fragment) {
      BaseFragmentInjector
          .injectBaseFragment(fragment, ActivityComponent.getBaseFragmentDependency(activityComponent));
      HomeMapsInjector
          .injectView(fragment,
              createMapViewModel());
      // A separate SharedPreferencesFactory.provide call from the one passed to the presenter
      // factory. Whether the two results are the same object depends on that factory.
      HomeMapsInjector
          .injectSecondaryPresenter(fragment,
              SharedPreferencesFactory
                  .provide(ApplicationComponent.getStorageModule(component)));
      // Only the home map injects a primary presenter. MapsFragment gets the presenter and shared
      // preferences only.
      HomeMapsInjector.injectPrimaryPresenter(fragment, PrimaryPresenterFactory
          .provide(ApplicationComponent.getStorageModule(component)));
      return fragment;
    }

    /**
     * Applied to the presenter after the factory returns. The router comes from the storage module
     * and the activity utils from the activity component.
     */
    private HomeMapsPresenter injectViewModel(HomeMapsPresenter presenter) {
      BaseMembersInjector.injectRouter(presenter,
          BaseRouterFactory.provide(ApplicationComponent.getStorageModule(component)));
      BaseMembersInjector.injectActivityUtils(presenter,
          ActivityComponent.getActivityUtils(activityComponent));
      return presenter;
    }

    /**
     * A new LineMapper is built on every call, so the two map line use cases never share a mapper
     * instance.
     */
    private LineMapper createDataSource() {
      return new LineMapper(new GraphLineMapper());
    }

    /**
     * The fragment returned by injectFragment is dropped. The call is made only for its side
     * effect of setting members.
     */
    @Override
    public void inject(HomeMapsFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Injector for MapsFragment. Its helpers build the same objects as HomeMapsFragmentInjector. The
   * presenter factory receives no MarkerDistanceSorter and takes a MapMarkersFilterUseCase as its
   * last argument, and no primary presenter is injected.
   */
  private static final class MapsFragmentInjector implements MapsFragmentComponent {
    private final MapsFragmentInjector self = this;

    private final ApplicationComponent component;

    private final ActivityComponent activityComponent;

    private final MapsFragment fragment;

    private MapsFragmentInjector(ApplicationComponent component,
        ActivityComponent activityComponent, MapsFragment fragment) {
      this.component = component;
      this.activityComponent = activityComponent;
      this.fragment = fragment;

    }

    private SearchVehiclesByLineUseCase createRouteDeps() {
      return new SearchVehiclesByLineUseCase(
          VehicleRepositoryFactory.provide(ApplicationComponent.getNetworkModule(component)),
          new VehicleDetailsMapper());
    }

    private GetStationsUseCase createMapDeps() {
      return new GetStationsUseCase(
          StationRepositoryFactory.provide(ApplicationComponent.getNetworkModule(component)),
          StationCacheFactory
              .provide(ApplicationComponent.getStorageModule(component)));
    }

    private GetBicycleSheltersUseCase createLocationSource() {
      return new GetBicycleSheltersUseCase(new ZennoToMapper());
    }

    private GetBicycleStationsUseCase createStopSource() {
      return new GetBicycleStationsUseCase(new TordaLioMapper());
    }

    private GetDravetorStationsUseCase createRouteSource() {
      return new GetDravetorStationsUseCase(new DravetorStationMapper());
    }

    private GetLineByRef createTripSource() {
      return new GetLineByRef(
          LineRepositoryFactory.provide(ApplicationComponent.getNetworkModule(component)));
    }

    private GetStationsGroupedByDirectionUseCase createTripRepository() {
      return new GetStationsGroupedByDirectionUseCase(
          LineLocalSourceFactory.provide(ApplicationComponent.getNetworkModule(component)),
          StationRepositoryFactory.provide(ApplicationComponent.getNetworkModule(component)),
          new StationCompleteMapper());
    }

    private GetAllLines createRouteRepository() {
      return new GetAllLines(
          LineRepositoryFactory.provide(ApplicationComponent.getNetworkModule(component)));
    }

    private ZennoToLoader createAlertMapper() {
      return new ZennoToLoader(new BicycleSheltersMapper());
    }

    private TordaLioLoader createVehicleMapper() {
      return new TordaLioLoader(new TordaLioMarkerMapper());
    }

    private MapBlaBlaRideBikesUseCase createStopMapper() {
      return new MapBlaBlaRideBikesUseCase(new BlaBlaRideBikeMapper());
    }

    private MapDravetorStationsUseCase createTrafficMapper() {
      return new MapDravetorStationsUseCase(new DravetorStationMarkerMapper());
    }

    private GetLineStationsCompleteUseCase createOverlayPresenter() {
      return new GetLineStationsCompleteUseCase(createTripRepository(), new LineStationsCompleteMapper());
    }

    private GetMapLineUseCase createRoutePresenter() {
      return new GetMapLineUseCase(createTripSource(), createDataSource());
    }

    private GetMapLinesUseCase createStopPresenter() {
      return new GetMapLinesUseCase(createTripSource(), createDataSource());
    }

    private GetMapParkingsUseCase createSearchMapper() {
      return new GetMapParkingsUseCase(new ParkingMapper());
    }

    private GetMapSellersUseCase createNearbyMapper() {
      return new GetMapSellersUseCase(new SellerMapper());
    }

    private GetMapStationsUseCase createMapPresenter() {
      return new GetMapStationsUseCase(createMapDeps(), new StationMapper());
    }

    private GetMapTotemVehiclesUseCase createLayerMapper() {
      return new GetMapTotemVehiclesUseCase(new TotemVehicleMarkerMapper());
    }

    private GetMapVehiclesByLineUseCase createPositionPresenter() {
      return new GetMapVehiclesByLineUseCase(createRouteDeps(), new VehicleMapper());
    }

    private TotemVehiclesUseCase createCameraMapper() {
      return new TotemVehiclesUseCase(new TotemVehicleMapper());
    }

    /**
     * Base members first, then the presenter, then shared preferences from a separate provide
     * call.
     */
    private MapsFragment injectFragment(MapsFragment fragment) {
      BaseFragmentInjector
          .injectBaseFragment(fragment, ActivityComponent.getBaseFragmentDependency(activityComponent));
      MapsFragmentMembersInjector
          .injectViewModel(fragment,
              createMapViewModel());
      MapsFragmentMembersInjector
          .injectPresenter(fragment,
              SharedPreferencesFactory
                  .provide(ApplicationComponent.getStorageModule(component)));
      return fragment;
    }

    private MapsPresenter injectViewModel(MapsPresenter presenter) {
      BaseMembersInjector.injectRouter(presenter,
          BaseRouterFactory.provide(ApplicationComponent.getStorageModule(component)));
      BaseMembersInjector.injectActivityUtils(presenter,
          ActivityComponent.getActivityUtils(activityComponent));
      return presenter;
    }

    private LineMapper createDataSource() {
      return new LineMapper(new GraphLineMapper());
    }

    /**
     * 21 positional arguments, the same list as the home map minus the distance sorter, with new
     * MapMarkersFilterUseCase() appended at the end. The presenter is built from the constructor's
     * fragment, not from inject's argument.
     */
    private MapsPresenter createMapViewModel() {
      return injectViewModel(MapsPresenterFactory
          .create(
              fragment,
              createMapPresenter(),
              createRouteSource(),
              createTrafficMapper(),
              createCameraMapper(),
              createLayerMapper(),
              createSearchMapper(),
              createStopSource(),
              createVehicleMapper(),
              createLocationSource(),
              createAlertMapper(),
              createNearbyMapper(),
              createStopMapper(),
              createOverlayPresenter(),
              createPositionPresenter(),
              createRoutePresenter(),
              SharedPreferencesFactory
                  .provide(ApplicationComponent.getStorageModule(component)),
              ApplicationComponent.getContext(component),
              createRouteRepository(),
              createStopPresenter(),
              new MapMarkersFilterUseCase()));
    }

    @Override
    public void inject(MapsFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Injector for ItineraryFragment. The delete path and the read path each call
   * HistoryRepositoryFactory.provide, which makes two calls per injection.
   */
  private static final class ItineraryFragmentInjector implements ItineraryFragmentComponent {
    private final ItineraryFragmentInjector self = this;

    private final ApplicationComponent component;

    private final ActivityComponent activityComponent;

    private final ItineraryFragment fragment;

    private ItineraryFragmentInjector(ApplicationComponent component,
        ActivityComponent activityComponent, ItineraryFragment fragment) {
      this.component = component;
      this.activityComponent = activityComponent;
      this.fragment = fragment;

    }

    private DeleteHistoryUseCase createTimesProvider() {
      return new DeleteHistoryUseCase(
          HistoryRepositoryFactory.provide(ApplicationComponent.getNetworkModule(component)));
    }

    /**
     * Wraps a freshly built DeleteHistoryUseCase, so each entry deleter has its own history
     * deleter.
     */
    private DeleteHistoryEntryUseCase createRouteSource() {
      return new DeleteHistoryEntryUseCase(createTimesProvider());
    }

    private GetHistoryUseCase createStopSource() {
      return new GetHistoryUseCase(
          HistoryRepositoryFactory.provide(ApplicationComponent.getNetworkModule(component)),
          new HistoryEntryMapper());
    }

    /**
     * Reads the history through a new GetHistoryUseCase and maps its entries to places with
     * HistoryPlaceMapper.
     */
    private GetItineraryHistoryUseCase createRepository() {
      return new GetItineraryHistoryUseCase(createStopSource(), new HistoryPlaceMapper());
    }

    private ItineraryFragment injectFragment(ItineraryFragment fragment) {
      BaseFragmentInjector
          .injectBaseFragment(fragment, ActivityComponent.getBaseFragmentDependency(activityComponent));
      ItineraryFragmentMembersInjector.injectPresenter(fragment, createPresenter());
      return fragment;
    }

    private ItineraryHomePresenter injectPresenter(ItineraryHomePresenter presenter) {
      BaseMembersInjector.injectRouter(presenter,
          BaseRouterFactory.provide(ApplicationComponent.getStorageModule(component)));
      BaseMembersInjector.injectActivityUtils(presenter,
          ActivityComponent.getActivityUtils(activityComponent));
      return presenter;
    }

    /**
     * Itinerary preferences come from the storage module, while user preferences are read straight
     * from the application component.
     */
    private ItineraryHomePresenter createPresenter() {
      return injectPresenter(ItineraryHomePresenterFactory
          .newInstance(
              fragment,
              new ItineraryHomeNavigator(),
              createRepository(),
              createRouteSource(),
              ItineraryPreferencesFactory
                  .provide(ApplicationComponent.getStorageModule(component)),
              ApplicationComponent.getUserPreferences(component)));
    }

    @Override
    public void inject(ItineraryFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Injector for SearchItineraryFragment. The add, delete and read paths each build their own
   * history repository, which makes three HistoryRepositoryFactory.provide calls per injection.
   */
  private static final class SearchItineraryFragmentInjector implements
      SearchItineraryFragmentComponent {
    private final SearchItineraryFragmentInjector self = this;

    private final ApplicationComponent component;

    private final ActivityComponent activityComponent;

    private final SearchItineraryFragment fragment;

    private SearchItineraryFragmentInjector(ApplicationComponent component,
        ActivityComponent activityComponent, SearchItineraryFragment fragment) {
      this.component = component;
      this.activityComponent = activityComponent;
      this.fragment = fragment;

    }

    private AddHistoryUseCase createSearchSource() {
      return new AddHistoryUseCase(
          HistoryRepositoryFactory.provide(ApplicationComponent.getNetworkModule(component)));
    }

    /**
     * Wraps the history adder with two use cases taken from the UI module, one that adds a place
     * and one that looks up a place by POI id.
     */
    private AddPlaceHistoryUseCase createSearchRepository() {
      return new AddPlaceHistoryUseCase(createSearchSource(),
          AddPlaceUseCaseFactory.provide(ApplicationComponent.getUiModule(component)),
          GetPlaceWithPoiIdUseCaseFactory.provide(ApplicationComponent.getUiModule(component)));
    }

    private DeleteHistoryUseCase createStopSource() {
      return new DeleteHistoryUseCase(
          HistoryRepositoryFactory.provide(ApplicationComponent.getNetworkModule(component)));
    }

    private DeleteHistoryEntryUseCase createStopRepository() {
      return new DeleteHistoryEntryUseCase(createStopSource());
    }

    private GetHistoryUseCase createRouteSource() {
      return new GetHistoryUseCase(
          HistoryRepositoryFactory.provide(ApplicationComponent.getNetworkModule(component)),
          new HistoryEntryMapper());
    }

    private GetItineraryHistoryUseCase createRoutePresenter() {
      return new GetItineraryHistoryUseCase(createRouteSource(), new HistoryPlaceMapper());
    }

    private SearchItineraryFragment injectFragment(SearchItineraryFragment fragment) {
      BaseFragmentInjector
          .injectBaseFragment(fragment, ActivityComponent.getBaseFragmentDependency(activityComponent));
      // The value set under this name is the ItineraryPresenter2 built by createPresenter, after
      // its router and activity utils are set.
      SearchItineraryFragmentMembersInjector
          .setItineraryChoiceMap(fragment, createPresenter());
      // The value set under this name is the scheduler from the storage module.
      SearchItineraryFragmentMembersInjector
          .setItineraryListener(fragment,
              SchedulerFactory.provide(ApplicationComponent.getStorageModule(component)));
      return fragment;
    }

    private ItineraryPresenter2 injectPresenter(ItineraryPresenter2 presenter) {
      BaseMembersInjector.injectRouter(presenter,
          BaseRouterFactory.provide(ApplicationComponent.getStorageModule(component)));
      BaseMembersInjector.injectActivityUtils(presenter,
          ActivityComponent.getActivityUtils(activityComponent));
      return presenter;
    }

    /**
     * Seven positional arguments: fragment, navigator, the UI-module progress overlay, then the
     * add, read and delete history use cases, and the context last.
     */
    private ItineraryPresenter2 createPresenter() {
      return injectPresenter(ItineraryPresenterFactory
          .create(
              fragment,
              new ItineraryNavigator(),
              ProgressOverlayBinding
                  .provide(ApplicationComponent.getUiModule(component)),
              createSearchRepository(),
              createRoutePresenter(),
              createStopRepository(),
              ApplicationComponent.getContext(component)));
    }

    @Override
    public void inject(SearchItineraryFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Injector for TrafficDetailFragment. The subscribe and unsubscribe use cases are each built
   * from a separate getCache(component) call.
   */
  private static final class TrafficDetailFragmentInjector implements TrafficDetailFragmentComponent {
    private final TrafficDetailFragmentInjector self = this;

    private final ApplicationComponent component;

    private final ActivityComponent activityComponent;

    private final TrafficDetailFragment fragment;

    private TrafficDetailFragmentInjector(ApplicationComponent component,
        ActivityComponent activityComponent, TrafficDetailFragment fragment) {
      this.component = component;
      this.activityComponent = activityComponent;
      this.fragment = fragment;

    }

    /**
     * Lines are sorted with LineComparator, and the repository comes from the network module.
     */
    private GetSortedLines createDetailSource() {
      return new GetSortedLines(
          LineRepositoryFactory.provide(ApplicationComponent.getNetworkModule(component)),
          new LineComparator());
    }

    private GetPushDetailUseCase createAlertSource() {
      return new GetPushDetailUseCase(
          EventRepositoryFactory.provide(ApplicationComponent.getNetworkModule(component)),
          new AlertEventMapper());
    }

    private TrafficDetailFragment injectFragment(TrafficDetailFragment fragment) {
      BaseFragmentInjector
          .injectBaseFragment(fragment, ActivityComponent.getBaseFragmentDependency(activityComponent));
      TrafficDetailArgsBinder.injectArgs(fragment, createPresenter());
      return fragment;
    }

    private TrafficDetailPresenter injectPresenter(TrafficDetailPresenter presenter) {
      BaseMembersInjector.injectRouter(presenter,
          BaseRouterFactory.provide(ApplicationComponent.getStorageModule(component)));
      BaseMembersInjector.injectActivityUtils(presenter,
          ActivityComponent.getActivityUtils(activityComponent));
      return presenter;
    }

    private SubscribeToSegmentUseCase createStopSource() {
      return new SubscribeToSegmentUseCase(ApplicationComponent.getCache(component));
    }

    /**
     * Nine positional arguments. The scheduler and dispatcher come from the storage module and the
     * traffic router from the activity component. The subscribe use case comes before the
     * unsubscribe one, and the push detail use case is last.
     */
    private TrafficDetailPresenter createPresenter() {
      return injectPresenter(TrafficDetailPresenterFactory
          .create(fragment, createDetailSource(), SchedulerFactory
                  .provide(ApplicationComponent.getStorageModule(component)),
              DispatcherFactory.provide(ApplicationComponent.getStorageModule(component)), ActivityComponent.getTrafficRouter(activityComponent), new TrafficDetailNavigator(), createStopSource(), createAlertRepository(), createAlertSource()));
    }

    private UnsubscribeFromSegmentUseCase createAlertRepository() {
      return new UnsubscribeFromSegmentUseCase(ApplicationComponent.getCache(component));
    }

    @Override
    public void inject(TrafficDetailFragment fragment) {
      injectFragment(fragment);
    }
  }

  /**
   * Injector for TrafficsForLineFragment. It needs no network use cases, only sorting, navigation,
   * scheduling and the segment subscription pair.
   */
  private static final class TrafficsForLineFragmentInjector implements TrafficsForLineFragmentComponent {
    private final TrafficsForLineFragmentInjector self = this;

    private final ApplicationComponent component;

    private final ActivityComponent activityComponent;

    private final TrafficsForLineFragment fragment;

    private TrafficsForLineFragmentInjector(ApplicationComponent component,
        ActivityComponent activityComponent, TrafficsForLineFragment fragment) {
      this.component = component;
      this.activityComponent = activityComponent;
      this.fragment = fragment;

    }

    private TrafficsForLineFragment injectFragment(TrafficsForLineFragment fragment) {
      BaseFragmentInjector
          .injectBaseFragment(fragment, ActivityComponent.getBaseFragmentDependency(activityComponent));
      TrafficsForLineInjector.injectPresenter(fragment, createPresenter());
      return fragment;
    }

    private TrafficListPresenter injectPresenter(TrafficListPresenter presenter) {
      BaseMembersInjector.injectRouter(presenter,
          BaseRouterFactory.provide(ApplicationComponent.getStorageModule(component)));
      BaseMembersInjector.injectActivityUtils(presenter,
          ActivityComponent.getActivityUtils(activityComponent));
      return presenter;
    }

    private SubscribeToSegmentUseCase createStopSource() {
      return new SubscribeToSegmentUseCase(ApplicationComponent.getCache(component));
    }

    /**
     * Seven positional arguments, with the subscribe use case before the unsubscribe one, both at
     * the end after the dispatcher.
     */
    private TrafficListPresenter createPresenter() {
      return injectPresenter(TrafficPresenterFactory.create(fragment, new TrafficSortUseCase(), new TrafficNavigator(), SchedulerFactory
              .provide(ApplicationComponent.getStorageModule(component)),
          DispatcherFactory.provide(ApplicationComponent.getStorageModule(component)), createStopSource(), createRouteRepository()));
    }

    private UnsubscribeFromSegmentUseCase createRouteRepository() {
      return new UnsubscribeFromSegmentUseCase(ApplicationComponent.getCache(component));
    }

    @Override
    public void inject(TrafficsForLineFragment fragment) {
      injectFragment(fragment);
    }
  }
}

/*
 * Static factory that forwards seventeen collaborators into HomePresenter's constructor. It passes
 * them unchanged and in declaration order, and it does no validation, so null arguments reach the
 * presenter as given.
 */
package app.di.fragment;

import android.content.SharedPreferences;


import app.counter.StepTracker;
import app.format.AppVersion;
import app.segment.usecase.SegmentsByCategoryUseCase;
import app.segment.usecase.TabNumberTrafficsUseCase;
import app.traffic3.GetTrafficsUseCase;
import app.updatefile.AvailableUpdateRepository;
import app.viewstate.VisibilityViewModel;
import preference.usecase.GetPreferenceUseCase;
import preference.usecase.SetPreferenceUseCase;
import tricks.VersionComparator;
import viewmodel.SegmentViewModel;
import viewmodel.TrafficViewModel;

/**
 * Builds the main screen's HomePresenter; every call builds a new one, nothing is cached.
 */
public final class HomePresenterProvider {

  /**
   * Three parameters share the SharedPreferences type, so swapping the favorite, app and alert
   * stores still compiles. Their order must match the presenter's constructor exactly.
   */
  public static HomePresenter get(
      ListScreenView listScreenView,
      TrafficViewModel trafficViewModel,
      SegmentViewModel segmentViewModel,
      VisibilityViewModel visibilityViewModel,
      StepTracker countersStepTracker,
      AppVersion appVersion,
      TabNumberTrafficsUseCase getTabNumberTrafficsAndColorUseCase,
      SegmentsByCategoryUseCase getSegmentsByCategoryUseCase,
      GetTrafficsUseCase getTrafficsUseCase,
      AvailableUpdateRepository availableUpdateRepository,
      VersionComparator versionComparator,
      GetPreferenceUseCase getPreferenceUseCase,
      SetPreferenceUseCase setPreferenceUseCase,
      Navigator navigator,
      SharedPreferences favoriteSharedPreferences,
      SharedPreferences appSharedPreferences,
      SharedPreferences alertSharedPreferences
  ) {
    // The argument order mirrors this method's parameter list. Because several parameters share a
    // type, reordering either side misroutes dependencies without any compile error.
    return new HomePresenter(listScreenView, trafficViewModel, segmentViewModel, visibilityViewModel, countersStepTracker, appVersion, getTabNumberTrafficsAndColorUseCase, getSegmentsByCategoryUseCase, getTrafficsUseCase, availableUpdateRepository, versionComparator, getPreferenceUseCase, setPreferenceUseCase, navigator, favoriteSharedPreferences, appSharedPreferences, alertSharedPreferences);
  }

}

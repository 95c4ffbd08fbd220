/*
 * Constructs a SplashscreenPresenter with a plain new call, so each call yields a distinct
 * presenter holding the given view, use cases, router and alert preferences; nothing is cached or
 * shared between calls.
 */
package ui.splashscreen;

import android.content.SharedPreferences;

import app.map.station.GetStationsUseCase;
import app.segment.usecase.SegmentsByCategoryUseCase;
import app.traffic3.GetTrafficsUseCase;
import app.vellevex.ReloadDatabaseFromUpdateFileUseCase;
import app.vellevex.UpdateUpdateFileUseCase;
import usecase.FileUseCase;
import usecase.GetInitUseCase;

/**
 * Builds the splash presenter from its constructor's arguments, in their order.
 */
public final class SplashscreenPresenterFactory {

    /**
     * No argument is checked here; whatever the caller passes, null included, reaches the
     * presenter's constructor unchanged.
     */
    public static SplashscreenPresenter create(SplashscreenView view, GetTrafficsUseCase trafficsUseCase,
            SegmentsByCategoryUseCase segmentsByCategoryUseCase, UpdateUpdateFileUseCase updateUpdateFileUseCase,
            GetInitUseCase initUseCase, GetStationsUseCase getAllStationsUseCase, FileUseCase getFileUseCase,
            ReloadDatabaseFromUpdateFileUseCase reloadDatabaseFromUpdateFileUseCase, Router router,
            SharedPreferences alertSharedPreferences) {
        return new SplashscreenPresenter(view, trafficsUseCase, segmentsByCategoryUseCase, updateUpdateFileUseCase,
                initUseCase, getAllStationsUseCase, getFileUseCase, reloadDatabaseFromUpdateFileUseCase, router,
                alertSharedPreferences);
    }
}

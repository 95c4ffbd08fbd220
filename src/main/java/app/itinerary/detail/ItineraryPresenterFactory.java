/*
 * Builds a new ItineraryDetailPresenter on every call, passing its five dependencies through in
 * the same order; it keeps no state and reuses no instance.
 */
package app.itinerary.detail;

import app.map.usecase.GetMapSectionsUseCase;
import app.reminder.ReminderStore;
import viewmodel.TrafficViewModel;

public final class ItineraryPresenterFactory {
    public static ItineraryDetailPresenter create(ItineraryView itineraryView, TripPlanView tripPlanView, GetMapSectionsUseCase getMapSectionsUseCase, TrafficViewModel trafficViewModel, ReminderStore reminderStore) {
        return new ItineraryDetailPresenter(itineraryView, tripPlanView, getMapSectionsUseCase, trafficViewModel, reminderStore);
    }
}

package app.itinerary6;

import android.os.Bundle;
import android.os.Parcelable;

import com.dalsanex.rtm.domain.model.favorite.FavoritePlaceVo;
import com.dalsanex.rtm.domain.model.itinerary.PlaceVo;
import com.dalsanex.rtm.domain_android.model.history.HistoryPlaceVo;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;

/**
 * Navigation arguments copied from a Bundle into a map. fromBundle puts every key even when the
 * bundle lacks it, so the containsKey checks in equals() always match on both sides.
 */
public class SearchItineraryFragmentArgs implements NavArgs {
    /**
     * Raw map. Each key's value type is fixed by its getter's cast.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so fromBundle is the only way to build an instance.
     */
    private SearchItineraryFragmentArgs() {
    }

    /**
     * Reads each known key and ignores any others in the bundle. Absent keys get defaults. A
     * string key that is present but null throws IllegalArgumentException.
     */
    public static SearchItineraryFragmentArgs fromBundle(Bundle bundle) {
        HistoryPlaceVo historyPlaceVo;
        FavoritePlaceVo favoritePlaceVo;
        PlaceVo placeVo;
        Double d;
        String string;
        SearchItineraryFragmentArgs navArgs = new SearchItineraryFragmentArgs();
        // The class loader must be set before reading Parcelable or Serializable values, or the
        // bundle may fail to resolve the app's classes.
        bundle.setClassLoader(SearchItineraryFragmentArgs.class.getClassLoader());

        if (bundle.containsKey("arrivalHistoryPlace")) {
            // This tests the class, not the value. It always passes for Parcelable or Serializable
            // types, so the exception can only fire for other types.
            if (Parcelable.class.isAssignableFrom(HistoryPlaceVo.class) || Serializable.class.isAssignableFrom(HistoryPlaceVo.class)) {
                // A key that is present but null stores null, the same as an absent key.
                historyPlaceVo = (HistoryPlaceVo) bundle.get("arrivalHistoryPlace");
            } else {
                throw new UnsupportedOperationException(HistoryPlaceVo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            navArgs.arguments.put("arrivalHistoryPlace", historyPlaceVo);
        } else {
            // Absent object arguments default to null.
            navArgs.arguments.put("arrivalHistoryPlace", null);
        }

        if (bundle.containsKey("arrivalFavoritePlace")) {
            if (Parcelable.class.isAssignableFrom(FavoritePlaceVo.class) || Serializable.class.isAssignableFrom(FavoritePlaceVo.class)) {
                favoritePlaceVo = (FavoritePlaceVo) bundle.get("arrivalFavoritePlace");
            } else {
                throw new UnsupportedOperationException(FavoritePlaceVo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            navArgs.arguments.put("arrivalFavoritePlace", favoritePlaceVo);
        } else {
            navArgs.arguments.put("arrivalFavoritePlace", null);
        }

        // An absent id defaults to -1L.
        navArgs.arguments.put("arrivalFavoritePlaceId", bundle.containsKey("arrivalFavoritePlaceId") ? Long.valueOf(bundle.getLong("arrivalFavoritePlaceId")) : -1L);

        if (bundle.containsKey("arrivalPlace")) {
            if (Parcelable.class.isAssignableFrom(PlaceVo.class) || Serializable.class.isAssignableFrom(PlaceVo.class)) {
                placeVo = (PlaceVo) bundle.get("arrivalPlace");
            } else {
                throw new UnsupportedOperationException(PlaceVo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            navArgs.arguments.put("arrivalPlace", placeVo);
        } else {
            navArgs.arguments.put("arrivalPlace", null);
        }

        if (bundle.containsKey("departureLat")) {
            // Double is Serializable, so this check always passes.
            if (Parcelable.class.isAssignableFrom(Double.class) || Serializable.class.isAssignableFrom(Double.class)) {
                d = (Double) bundle.get("departureLat");
            } else {
                throw new UnsupportedOperationException(Double.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            navArgs.arguments.put("departureLat", d);
        } else {
            navArgs.arguments.put("departureLat", null);
        }

        if (bundle.containsKey("departureLon")) {
            if (Parcelable.class.isAssignableFrom(Double.class) || Serializable.class.isAssignableFrom(Double.class)) {
                d = (Double) bundle.get("departureLon");
            } else {
                throw new UnsupportedOperationException(Double.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            navArgs.arguments.put("departureLon", d);
        } else {
            navArgs.arguments.put("departureLon", null);
        }

        if (bundle.containsKey("arrivalName")) {
            string = bundle.getString("arrivalName");
            // Unlike the object arguments, a present but null string is rejected. Only an absent
            // key gets the default.
            if (string == null) {
                throw new IllegalArgumentException("Argument \"arrivalName\" is marked as non-null but was passed a null value.");
            }
            navArgs.arguments.put("arrivalName", string);
        } else {
            // An absent name defaults to an empty string rather than null.
            navArgs.arguments.put("arrivalName", "");
        }

        if (bundle.containsKey("homeDepartureLat")) {
            string = bundle.getString("homeDepartureLat");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"homeDepartureLat\" is marked as non-null but was passed a null value.");
            }
            navArgs.arguments.put("homeDepartureLat", string);
        } else {
            // These coordinates are strings and default to "0.0". departureLat and departureLon
            // are Doubles that default to null.
            navArgs.arguments.put("homeDepartureLat", "0.0");
        }

        if (bundle.containsKey("homeDepartureLon")) {
            string = bundle.getString("homeDepartureLon");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"homeDepartureLon\" is marked as non-null but was passed a null value.");
            }
            navArgs.arguments.put("homeDepartureLon", string);
        } else {
            navArgs.arguments.put("homeDepartureLon", "0.0");
        }

        if (bundle.containsKey("arrivalLat")) {
            string = bundle.getString("arrivalLat");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"arrivalLat\" is marked as non-null but was passed a null value.");
            }
            navArgs.arguments.put("arrivalLat", string);
        } else {
            navArgs.arguments.put("arrivalLat", "0.0");
        }

        if (bundle.containsKey("arrivalLon")) {
            string = bundle.getString("arrivalLon");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"arrivalLon\" is marked as non-null but was passed a null value.");
            }
            navArgs.arguments.put("arrivalLon", string);
        } else {
            navArgs.arguments.put("arrivalLon", "0.0");
        }

        return navArgs;
    }

    public FavoritePlaceVo getArrivalFavoritePlace() {
        return (FavoritePlaceVo) this.arguments.get("arrivalFavoritePlace");
    }

    public long getArrivalFavoritePlaceId() {
        // Never null, because fromBundle always stores a Long under this key, so unboxing cannot
        // throw.
        return ((Long) this.arguments.get("arrivalFavoritePlaceId")).longValue();
    }

    public HistoryPlaceVo getArrivalHistoryPlace() {
        return (HistoryPlaceVo) this.arguments.get("arrivalHistoryPlace");
    }

    public String getArrivalLat() {
        return (String) this.arguments.get("arrivalLat");
    }

    public String getArrivalLon() {
        return (String) this.arguments.get("arrivalLon");
    }

    /**
     * Compares every argument by value. A null matches only a null. Keep the field list in step
     * with hashCode().
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SearchItineraryFragmentArgs that = (SearchItineraryFragmentArgs) object;
        if (this.arguments.containsKey("arrivalHistoryPlace") != that.arguments.containsKey("arrivalHistoryPlace")) {
            return false;
        }
        if (getArrivalHistoryPlace() != null) {
            if (!getArrivalHistoryPlace().equals(that.getArrivalHistoryPlace())) {
                return false;
            }
        } else if (that.getArrivalHistoryPlace() != null) {
            return false;
        }
        if (this.arguments.containsKey("arrivalFavoritePlace") != that.arguments.containsKey("arrivalFavoritePlace")) {
            return false;
        }
        if (getArrivalFavoritePlace() != null) {
            if (!getArrivalFavoritePlace().equals(that.getArrivalFavoritePlace())) {
                return false;
            }
        } else if (that.getArrivalFavoritePlace() != null) {
            return false;
        }
        if (this.arguments.containsKey("arrivalFavoritePlaceId") != that.arguments.containsKey("arrivalFavoritePlaceId")) {
            return false;
        }
        if (getArrivalFavoritePlaceId() != that.getArrivalFavoritePlaceId()) {
            return false;
        }
        if (this.arguments.containsKey("arrivalPlace") != that.arguments.containsKey("arrivalPlace")) {
            return false;
        }
        if (getArrivalPlace() != null) {
            if (!getArrivalPlace().equals(that.getArrivalPlace())) {
                return false;
            }
        } else if (that.getArrivalPlace() != null) {
            return false;
        }
        if (this.arguments.containsKey("departureLat") != that.arguments.containsKey("departureLat")) {
            return false;
        }
        if (getDepartureLat() != null) {
            if (!getDepartureLat().equals(that.getDepartureLat())) {
                return false;
            }
        } else if (that.getDepartureLat() != null) {
            return false;
        }
        if (this.arguments.containsKey("departureLon") != that.arguments.containsKey("departureLon")) {
            return false;
        }
        if (getDepartureLon() != null) {
            if (!getDepartureLon().equals(that.getDepartureLon())) {
                return false;
            }
        } else if (that.getDepartureLon() != null) {
            return false;
        }
        if (this.arguments.containsKey("arrivalName") != that.arguments.containsKey("arrivalName")) {
            return false;
        }
        if (getArrivalName() != null) {
            if (!getArrivalName().equals(that.getArrivalName())) {
                return false;
            }
        } else if (that.getArrivalName() != null) {
            return false;
        }
        if (this.arguments.containsKey("homeDepartureLat") != that.arguments.containsKey("homeDepartureLat")) {
            return false;
        }
        if (getHomeDepartureLat() != null) {
            if (!getHomeDepartureLat().equals(that.getHomeDepartureLat())) {
                return false;
            }
        } else if (that.getHomeDepartureLat() != null) {
            return false;
        }
        if (this.arguments.containsKey("homeDepartureLon") != that.arguments.containsKey("homeDepartureLon")) {
            return false;
        }
        if (getHomeDepartureLon() != null) {
            if (!getHomeDepartureLon().equals(that.getHomeDepartureLon())) {
                return false;
            }
        } else if (that.getHomeDepartureLon() != null) {
            return false;
        }
        if (this.arguments.containsKey("arrivalLat") != that.arguments.containsKey("arrivalLat")) {
            return false;
        }
        if (getArrivalLat() != null) {
            if (!getArrivalLat().equals(that.getArrivalLat())) {
                return false;
            }
        } else if (that.getArrivalLat() != null) {
            return false;
        }
        if (this.arguments.containsKey("arrivalLon") != that.arguments.containsKey("arrivalLon")) {
            return false;
        }
        if (getArrivalLon() != null) {
            // Last field, so its comparison decides the result directly.
            return getArrivalLon().equals(that.getArrivalLon());
        }
        return that.getArrivalLon() == null;
    }

    public String getArrivalName() {
        return (String) this.arguments.get("arrivalName");
    }

    public PlaceVo getArrivalPlace() {
        return (PlaceVo) this.arguments.get("arrivalPlace");
    }

    public Double getDepartureLat() {
        return (Double) this.arguments.get("departureLat");
    }

    /**
     * Folds the fields in fromBundle order as 31 * result + fieldHash, starting from 1, with null
     * fields counting as 0. The id uses (int)(v ^ (v >>> 32)). For example, the default -1 hashes
     * to 0.
     */
    public int hashCode() {
        return (((((((((((((((((((((getArrivalHistoryPlace() != null ? getArrivalHistoryPlace().hashCode() : 0) + 31) * 31) + (getArrivalFavoritePlace() != null ? getArrivalFavoritePlace().hashCode() : 0)) * 31) + ((int) (getArrivalFavoritePlaceId() ^ (getArrivalFavoritePlaceId() >>> 32)))) * 31) + (getArrivalPlace() != null ? getArrivalPlace().hashCode() : 0)) * 31) + (getDepartureLat() != null ? getDepartureLat().hashCode() : 0)) * 31) + (getDepartureLon() != null ? getDepartureLon().hashCode() : 0)) * 31) + (getArrivalName() != null ? getArrivalName().hashCode() : 0)) * 31) + (getHomeDepartureLat() != null ? getHomeDepartureLat().hashCode() : 0)) * 31) + (getHomeDepartureLon() != null ? getHomeDepartureLon().hashCode() : 0)) * 31) + (getArrivalLat() != null ? getArrivalLat().hashCode() : 0)) * 31) + (getArrivalLon() != null ? getArrivalLon().hashCode() : 0);
    }

    public Double getDepartureLon() {
        return (Double) this.arguments.get("departureLon");
    }

    public String getHomeDepartureLat() {
        return (String) this.arguments.get("homeDepartureLat");
    }

    public String getHomeDepartureLon() {
        return (String) this.arguments.get("homeDepartureLon");
    }

    /**
     * Lists all eleven arguments in fromBundle order.
     */
    public String toString() {
        return "SearchItineraryFragmentArgs{arrivalHistoryPlace=" + getArrivalHistoryPlace() + ", arrivalFavoritePlace=" + getArrivalFavoritePlace() + ", arrivalFavoritePlaceId=" + getArrivalFavoritePlaceId() + ", arrivalPlace=" + getArrivalPlace() + ", departureLat=" + getDepartureLat() + ", departureLon=" + getDepartureLon() + ", arrivalName=" + getArrivalName() + ", homeDepartureLat=" + getHomeDepartureLat() + ", homeDepartureLon=" + getHomeDepartureLon() + ", arrivalLat=" + getArrivalLat() + ", arrivalLon=" + getArrivalLon() + "}";
    }
}

package languages;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class LanguageHints {
    /** A class made to generate a LanguageHints object.
     *
     */
    public static class Builder {
        private List<String> languages;
        private boolean enabled;

        /**
         * Builds a default object with empty language hints and disabled.
         */
        public Builder () {
            languages = new ArrayList<String>();
            enabled = false;
        }
        public LanguageHints build () {
            return new LanguageHints(languages, enabled);
        }
    }
    private final List<String> languages;
    private final boolean enabled;
    /**
     * Rejects a null list; the list is kept by reference, not copied.
     */
    private LanguageHints(List<String> languages, boolean enabled) {
        Preconditions.checkNotNull(languages, "Provided hinted languages can not be null");
        this.languages = languages;
        this.enabled = enabled;
    }
    public List<String> getLanguages() {
        return languages;
    }
    /**
     * Equality method for {@link LanguageHints}
     * checks the hint languages AND the hint language feature enabled/disabled.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this){
            return true;
        }
        if (!(o instanceof LanguageHints)) {
            return false;
        }
        LanguageHints o1 = (LanguageHints) o;
        // Two hints are equal only when their language lists are equal and the enabled flag
        // matches.
        return this.languages.equals(o1.getLanguages()) && this.enabled == o1.enabled;
    }
    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal hints always have equal hash
        // codes.
        return Objects.hashCode(languages, enabled);
    }
}

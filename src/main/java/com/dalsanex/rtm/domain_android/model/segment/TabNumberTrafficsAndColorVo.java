/*
 * Immutable value pairing an alert count with a major flag; equals, hashCode and toString all
 * derive from both fields, so two instances with the same count and flag are interchangeable as
 * map keys or set entries.
 */
package com.dalsanex.rtm.domain_android.model.segment;

public final class TabNumberTrafficsAndColorVo {
    private final int nbAlert;
    private final boolean isMajor;

    public TabNumberTrafficsAndColorVo(int nbAlert, boolean isMajor) {
        this.nbAlert = nbAlert;
        this.isMajor = isMajor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabNumberTrafficsAndColorVo)) {
            return false;
        }
        TabNumberTrafficsAndColorVo other = (TabNumberTrafficsAndColorVo) obj;
        if (this.nbAlert != other.nbAlert) {
            return false;
        }
        return this.isMajor == other.isMajor;
    }

    public final int getNbAlert() {
        return this.nbAlert;
    }

    @Override
    public int hashCode() {
        // Combines the fields as count times 31 plus 1 or 0 for the flag; for example nbAlert 3
        // with isMajor true gives 3*31+1 = 94.
        int hashCode = Integer.hashCode(this.nbAlert) * 31;
        boolean major = this.isMajor;
        int i = major ? 1 : 0;
        if (i != 0) {
            i = 1;
        }
        return hashCode + i;
    }

    public final boolean isMajor() {
        return this.isMajor;
    }

    @Override
    public String toString() {
        return "TabNumberTrafficsAndColorVo(nbAlert=" + this.nbAlert + ", isMajor=" + this.isMajor + ')';
    }
}

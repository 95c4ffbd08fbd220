/*
 * Counts in two phases: advance() raises count to at most 3, then each refresh() raises it one
 * more step up to 6 and publishes through getFlag() whether count is 6.
 */
package app.counter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

public final class StepTracker extends BaseViewModel {
    private int count;
    private final MutableLiveData<Boolean> mutableFlag = new MutableLiveData<Boolean>(Boolean.valueOf(false));
    private final LiveData<Boolean> flag = mutableFlag;

    public final void advance() {
        if (count < 3) {
            count++;
        }
    }

    public final void refresh() {
        // The second phase only starts once advance() has reached 3
        if (count >= 3 && count < 6) {
            this.count++;
        }
        // Set on every refresh() call; after three advance() calls, three refreshes publish false,
        // false, true.
        this.mutableFlag.setValue(Boolean.valueOf(this.count == 6));
    }

    public final LiveData<Boolean> getFlag() {
        return flag;
    }
}

package app.viewstate;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.d0_2;

public final class VisibilityViewModel extends base.BaseViewModel {

    /**
     * This is the backing property of the flag LiveData
     */
    private d0_2<Boolean> mutableFlag = new d0_2<>();
    private LiveData<Boolean> flag;

    public final LiveData<Boolean> getFlag() {
        // immutable public reference
        return flag;
    }

    public final void setFlag(boolean isVisible) {
        mutableFlag.j(isVisible);
    }

    /**
     * flag is the same object as mutableFlag, so getFlag exposes it under the read-only LiveData
     * type.
     */
    public VisibilityViewModel() {
        flag = mutableFlag;
    }

}

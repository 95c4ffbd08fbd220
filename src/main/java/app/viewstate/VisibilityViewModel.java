package app.viewstate;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public final class VisibilityViewModel extends base.BaseViewModel {

    /**
     * This is the backing property of the flag LiveData
     */
    private MutableLiveData<Boolean> mutableFlag = new MutableLiveData<>();
    private LiveData<Boolean> flag;

    public final LiveData<Boolean> getFlag() {
        // immutable public reference
        return flag;
    }

    public final void setFlag(boolean isVisible) {
        mutableFlag.setValue(isVisible);
    }

    /**
     * flag is the same object as mutableFlag, so getFlag exposes it under the read-only LiveData
     * type.
     */
    public VisibilityViewModel() {
        flag = mutableFlag;
    }

}

package trip;

import model.UpdateFile;
import async.Continuation;

public interface ProfileStore {
    UpdateFile getProfile();
    /**
     * getProfile returns directly; fetchProfile takes a Continuation for the same type.
     */
    Object fetchProfile(Continuation<? super UpdateFile> continuation);
    void saveProfile(UpdateFile updateFile);
}

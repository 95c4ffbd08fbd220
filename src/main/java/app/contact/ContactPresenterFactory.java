/*
 * Builds a new ContactPresenter on each call, passing the view and the preference read and write
 * use cases straight through.
 */
package app.contact;

import preference.usecase.GetPreferenceUseCase;
import preference.usecase.SetPreferenceUseCase;

public final class ContactPresenterFactory {
    public static ContactPresenter newInstance(ContactView view, GetPreferenceUseCase getPreferenceUseCase, SetPreferenceUseCase setPreferenceUseCase) {
        return new ContactPresenter(view, getPreferenceUseCase, setPreferenceUseCase);
    }
}

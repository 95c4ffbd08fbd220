/*
 * Screen callbacks for a plan file: load failure, exported file, name.
 */
package app.plan2;

import java.io.File;
import traffic.ui.BaseView;

public interface PlanFileView extends BaseView {
    void showLoadError();

    void showExportedFile(File file);

    void showPlanName(String str);
}

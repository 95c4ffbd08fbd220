/*
 * View contract passed to HomePresenter as its first argument. It toggles a loading indicator and
 * shows tab counts, traffic lists, plain messages and a result the user confirms. It can also hide
 * an alert, report whether it already holds data and hand out its NavController.
 */
package app.di.fragment;

import com.dalsanex.rtm.domain_android.model.segment.TabNumberTrafficsAndColorVo;
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import traffic.ui.BaseView;

import java.util.List;

public interface ListScreenView extends BaseView {
    void showLoadingIndicator();

    void showTabCounts(TabNumberTrafficsAndColorVo tabNumberTrafficsAndColor);

    void hideLoadingIndicator();

    /**
     * onValidation runs once the user confirms; it carries no payload.
     */
    void showResult(Function0<Unit> onValidation);

    void showMessage(String msg);

    void showTraffics(List<TrafficVo> traffics);

    void hideAlert();

    boolean hasData();

    NavController getNavController();
}

package app.di.fragment;

import com.dalsanex.rtm.domain_android.model.segment.TabNumberTrafficsAndColorVo;
import com.dalsanex.rtm.domain_android.model.traffic.TrafficVo;

import common.NoValue;

import listener.ClickListener;

import navigation.ScreenNavigator;

import traffic.ui.BaseView;

import java.util.List;

public interface ListScreenView extends BaseView {
    void showLoadingIndicator();

    void showTabNumbers(TabNumberTrafficsAndColorVo tabNumberTrafficsAndColor);

    void hideLoadingIndicator();

    /**
     * The listener is typed with NoValue, so retry clicks carry no payload.
     */
    void setOnRetryListener(ClickListener<NoValue> listener);

    void showMessage(String msg);

    void showTraffics(List<TrafficVo> traffics);

    boolean hasData();

    /**
     * Despite the name, this returns a ScreenNavigator rather than a state object.
     */
    ScreenNavigator getListState();
}

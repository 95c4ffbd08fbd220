package app.help;

import com.dalsanex.rtm.domain_android.model.trick.TrickVo;

import java.util.List;

import traffic.ui.BaseView;

public interface HelpTricksView extends BaseView {

    /**
     * Receives the whole list of tricks to show in one call.
     */
    void showTricks(List<TrickVo> tricks);

}

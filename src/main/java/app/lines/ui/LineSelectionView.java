package app.lines.ui;

import android.os.Bundle;

import com.dalsanex.rtm.domain.model.line.LineVo;

import traffic.ui.BaseActivityUtils;

/**
 * Contract injected into LinesForStationsFragment to handle line selection.
 */
public interface LineSelectionView extends BaseActivityUtils {

    void onLineSelected(LineVo line);

    void onLineSelectedAt(LineVo line, int direction);

    /**
     * Default implementations for this interface.
     */
    final class ViewStateHelper {
        /**
         * Uses the shared BaseActivityUtils default, so restoring state works the same as in other
         * views that extend it.
         */
        public static void restoreState(LineSelectionView view, Bundle savedState) {
            BaseActivityUtils.DefaultImpls.onRestoreState(view, savedState);
        }
    }
}

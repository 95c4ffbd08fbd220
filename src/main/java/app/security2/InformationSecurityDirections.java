package app.security2;

import s0.t_2;

import app.res.ViewIds2;

public class InformationSecurityDirections {

    /**
     * Each call builds a new action for this fixed id.
     */
    public static t_2 toSecurityInfo() {
        return new s0.a_2(ViewIds2.actionToSecurityInfo);
    }

    public static t_2 toSecurityDetail() {
        return new s0.a_2(ViewIds2.actionToSecurityDetail);
    }
}

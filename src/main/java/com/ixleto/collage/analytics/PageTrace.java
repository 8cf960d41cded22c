/*
 * Builds a dash-joined trail of bracketed page steps, prefixed [new] or [old] by user status, and
 * logs it as user_trace on recordBack, for example [new]-[home]-[back].
 */
package com.ixleto.collage.analytics;

import com.ixleto.collage.utils.PrefUtils;

public class PageTrace {
    private StringBuilder trace = new StringBuilder();

    public PageTrace(String firstStep){
        trace.append(PrefUtils.isNewUser() ? "[new]-":"[old]-");
        addStep(firstStep);
    }

    public void addStep(String step){
        // Null or blank steps are skipped, so they add no empty brackets.
        if(step != null && step.trim().length() > 0){
            trace.append("[").append(step).append("]");
            trace.append("-");
        }
    }

    public void recordBack(){
        trace.append("[").append("back").append("]");
        AnalyticsLogger.getInstance().logEventWithParam(EventNames.user_trace,"trace",trace.toString());
    }
}

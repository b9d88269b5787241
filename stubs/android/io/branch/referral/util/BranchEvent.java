// Stand-in for Branch's BranchEvent: logging is dropped.
package io.branch.referral.util;

import android.content.Context;

/**
 * Keeps name and alias; logEvent records nothing and always returns true.
 */
public class BranchEvent {
    private final String name;
    private String alias;

    public BranchEvent(String name) {
        this.name = name;
    }

    public BranchEvent(BRANCH_STANDARD_EVENT event) {
        this.name = event.name();
    }

    public BranchEvent setCustomerEventAlias(String alias) {
        this.alias = alias;
        return this;
    }

    public boolean logEvent(Context context) {
        return true;
    }
}

// Stand-in for Branch's standard event names.
package io.branch.referral.util;

public enum BRANCH_STANDARD_EVENT {
    COMPLETE_REGISTRATION, LOGIN
}

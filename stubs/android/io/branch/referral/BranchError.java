// Stand-in for Branch's BranchError.
package io.branch.referral;

public class BranchError {
    public String getMessage() {
        return "";
    }
}

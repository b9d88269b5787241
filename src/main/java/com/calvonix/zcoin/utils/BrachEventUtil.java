/*
 * Sends app analytics events to Branch and Firebase Analytics together. Each event method takes
 * the application context from MyApplication, logs a Branch event, then logs a Firebase event; any
 * exception is printed and swallowed. When no application context is available, the event is
 * dropped silently. initBranch creates the Branch singleton through getAutoInstance, and the login
 * helpers attach or clear a user identity on it with Branch.getInstance, so initBranch has to run
 * first.
 */
package com.calvonix.zcoin.utils;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calvonix.zcoin.MyApplication;

import io.branch.referral.Branch;
import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchEvent;

public class BrachEventUtil {
    /**
     * Names passed to onCustomEvent; each string is used unchanged as both the Branch event name
     * and the Firebase event name.
     */
    public static final  String EVENT_PHONE_REGISTER = "Registration_phone";
    public static final  String EVENT_EMAIL_REGISTER = "Registration_mail";
    public static final  String EVENT_IDENTITY_NEXT = "Certification_message";
    public static final  String EVENT_IDENTITY_SUBMIT_PIC = "Certification_pic";

    public static final  String EVENT_ASSET_RECHARGE = "Recharge";
    public static final  String EVENT_TIBI = "Withdraw";

    public static final String EVENT_DEAL_BUY = "exchage_buy";
    public static final String EVENT_DEAL_SALE = "exchage_sell";
    public static final String EVENT_DEAL_ETF = "exchage_etf";
    public static final String EVENT_DEAL_RECHARGE = "exchage_recharge";


    public static final String EVENT_INVITE_LINK = "Invite_link";
    public static final String EVENT_INVITE_PIC = "Invite_pic";


    /**
     * A fresh lookup happens on every event; the instance is not cached in this class.
     */
    public static FirebaseAnalytics obtainFirewInstace(Context context){
       return FirebaseAnalytics.getInstance(context);
    }

    public static void onCustomEvent(String event){
        Context context = MyApplication.getContext();
        if (context == null) return;
        try {
            // Both loggers share one try block, so if the Branch call throws, the Firebase event
            // for the same name is not sent.
            BranchEvent branchEvent = new BranchEvent(event);
            branchEvent.logEvent(context);
            obtainFirewInstace(context).logEvent(event,null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void initBranch(Context context) {

        // The returned instance is not kept; the call is made for its side effect of creating the
        // singleton the other methods reach through Branch.getInstance.
        Branch branch = Branch.getAutoInstance(context);

    }

    //登录已有用户
    public static void onLoginBindId(String id) {
        // The id stays attached to later Branch events until onLoginUnbind calls logout.
        Branch.getInstance().setIdentity(id);
    }

    public static void onLoginUnbind() {
        Branch.getInstance().logout();
    }

    public static void onLifeEventRegister() {
        Context context = MyApplication.getContext();
        if (context == null) return;
        try {
            BranchEvent event = new BranchEvent(BRANCH_STANDARD_EVENT.COMPLETE_REGISTRATION);
            event.logEvent(context);
            obtainFirewInstace(context).logEvent("Complete_Registration",null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onLifeEventLogin() {
        Context context = MyApplication.getContext();
        if (context == null) return;
        try {
            BranchEvent branchEvent = new BranchEvent(BRANCH_STANDARD_EVENT.LOGIN);
            // The alias matches the "Login" name sent to Firebase below, so both services record
            // the login under the same label.
            branchEvent.setCustomerEventAlias("Login");
            branchEvent.logEvent(context);
            obtainFirewInstace(context).logEvent("Login",null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

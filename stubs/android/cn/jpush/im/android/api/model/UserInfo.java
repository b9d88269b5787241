// Stand-in for JMessage's UserInfo: one IM account of the in-memory IM.
package cn.jpush.im.android.api.model;

/**
 * Nickname always stays empty here, so getDisplayName gives the user name.
 */
public class UserInfo {
    private final long userID;
    private final String userName;
    private String nickname = "";
    String password;

    UserInfo(long userID, String userName) {
        this.userID = userID;
        this.userName = userName;
    }

    public long getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDisplayName() {
        return nickname == null || nickname.isEmpty() ? userName : nickname;
    }
}

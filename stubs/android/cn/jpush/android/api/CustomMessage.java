// Stand-in for JPush's CustomMessage (a silent in-app message).
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    /** JSON object of the extras the server attached. */
    public String extra;

    public CustomMessage() {
    }

    public CustomMessage(String message, String extra) {
        this.message = message;
        this.extra = extra;
    }
}

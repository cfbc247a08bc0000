// Stand-in for the JPush SDK (push service, not rebuilt): a custom (in-app) push message.
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String message;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', message='" + message + "'}";
    }
}

// Stand-in for the JPush SDK (push service, not rebuilt): result of a tag/alias/mobile operation.
package cn.jpush.android.api;

public class JPushMessage {
}

// Stand-in for the JPush SDK (push service, not rebuilt): result of an SDK command.
package cn.jpush.android.api;

public class CmdMessage {
}

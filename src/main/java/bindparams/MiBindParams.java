package bindparams;

import java.util.List;

import app.binding.TaskScheduler;
import app.wifi.tool.WifiTool;

/**
 * 小米设备局域网配网参数：在 ToolParam 之外带上账号 uid
 */
public class MiBindParams extends WifiTool.ToolParam {
    public final String uid;

    public MiBindParams(String ssid, String password, List<TaskScheduler.DeviceInfo> devices, String uid) {
        super(ssid, password, devices);
        this.uid = uid;
    }
}

/*
 * Runs registered tools in three groups keyed by type 1, 2 and 3. The type-1 group runs once, then
 * the type-2 group runs once per entry in params.devices with params.device set to that entry,
 * then the type-3 group runs once with params.device cleared. addTask fills the shared
 * pendingTasks map that execute reads, and the public cancelled flag is reset at the start of each
 * run and checked before every tool. Tool failures are only logged, tool messages go to
 * listener.onFailure, type-2 progress is scaled per device, and every run that is not cancelled
 * ends in onSuccess.
 */
package app.binding;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.wifi.tool.WifiTool;
import app.util.Logger;

public class BindDeviceManagerImpl implements TaskScheduler {

    /**
     * Monitor addTask holds while it looks up or creates a group list and appends to it.
     */
    public final Object lock = new Object();
    /**
     * Read before each tool in every group; once true, execute returns without calling onSuccess,
     * and if that happens in the device loop params.device still holds the device being bound.
     */
    public AtomicBoolean cancelled;
    /**
     * Tool lists keyed by tool.getType(), each in registration order; execute reads only keys 1, 2
     * and 3, so tools of any other type are stored but never run.
     */
    public SparseArray<List<WifiTool>> pendingTasks;

    public BindDeviceManagerImpl() {
        // Lists are created by addTask only when a tool is added, so every list stored here holds
        // at least one tool.
        pendingTasks = new SparseArray<>(3);
        cancelled = new AtomicBoolean(false);
    }

    /**
     * 执行设备绑定相关任务，包含绑定任务进度回调，绑定操作的进度达成，绑定操作的绑定结果。
     *
     * @param listener 绑定操作的监听对象。
     */
    @Override
    public synchronized <T extends WifiTool.ToolParam> void execute(T params, TaskListener<T> listener) {
        // With null params no tool runs and the listener gets onSuccess(null) at once; listener is
        // dereferenced without a check here and below.
        if (params == null) {
            listener.onSuccess(null);
            return;
        }
        // Clears a cancel left over from an earlier run, so a cancel set before this call has no
        // effect.
        cancelled.set(false);
        // 绑定大分类：1 为绑定前任务；2 为绑定中任务；3 为绑定后任务。
        List<WifiTool> preExtList = pendingTasks.get(1);
        List<WifiTool> bindingList = pendingTasks.get(2);
        List<WifiTool> postExtList = pendingTasks.get(3);
        // 1、绑定前置任务执行
        if (preExtList != null) {
            // A false return from tool.execute is only logged; the loop goes on, release() follows
            // every execute whatever its result, and the run can still end in onSuccess.
            for (WifiTool tool : preExtList) {
                // 绑定任务执行前，检查当前绑定任务是否为设置为取消状态，设置为取消状态直接退出绑定
                if (cancelled.get()) {
                    Logger.log("WifiBindDeviceManagerImpl", "\u7ed1\u5b9a\u524d\u7ec8\u6b62\u4efb\u52a1\uff1a\u4efb\u52a1\u53d6\u6d88");
                    // 退出绑定
                    return;
                }
                // 执行绑定前置任务
                if (!tool.execute(params, new WifiTool.ProgressCallback() {
                    @Override
                    public void showMessage(String message) {
                        // Pre-tasks report no progress; any message a tool shows reaches
                        // listener.onFailure, which can therefore fire during a run that still
                        // ends in onSuccess.
                        listener.onFailure(message);
                    }

                    @Override
                    public void setProgress(int progress) {
                    }
                })) {
                    // 任务执行失败
                    Logger.log("WifiBindDeviceManagerImpl", "\u7ed1\u5b9a\u524d\u4efb\u52a1\uff1a" + tool + " \u6267\u884c\u5931\u8d25");
                }
                // 释放资源
                tool.release();
            }
        }
        // 2、存在多个设备依次绑定，不管成功与否均按顺依次执行
        if (bindingList != null && params.devices != null) {
            // 当前活动组的任务数量
            int totalTaskCount = bindingList.size();

            // Devices are bound in list order and a failure on one does not skip the next; the
            // same tool instances run for every device and are released after each use, so each
            // must run again after release().
            for (DeviceInfo deviceInfo : params.devices) {

                // Tools read the current device from params.device; it keeps the last device until
                // the post group starts.
                params.device = deviceInfo;
                // 当前任务的进行顺序
                int currentTaskIndex = 0;
                // The index restarts at 0 for each device, so onProgress climbs from 0 for every
                // device rather than across the whole device list.
                for (WifiTool tool : bindingList) {
                    // 绑定任务执行前，检查当前绑定任务是否为设置为取消状态，设置为取消状态直接退出绑定
                    if (cancelled.get()) {
                        Logger.log("WifiBindDeviceManagerImpl", "\u7ed1\u5b9a\u4e2d\u7ec8\u6b62\u4efb\u52a1\uff1a\u4efb\u52a1\u53d6\u6d88");
                        return;
                    }
                    // currentTaskIndex changes on each pass, so the anonymous callback captures
                    // this effectively final copy of the tool's position.
                    int taskIndex = currentTaskIndex;
                    // 执行当前组的任务
                    if (!tool.execute(params, new WifiTool.ProgressCallback() {
                        @Override
                        public void setProgress(int progress) {
                            Logger.log("WifiBindDeviceManagerImpl", "\u8fdb\u5ea6\u66f4\u65b0\uff1a" + tool + " \u8fdb\u5ea6\uff1a" + progress);
                            // 回调进度
                            int calcProgress = calcProgress(totalTaskCount, taskIndex, progress);
                            Logger.log("WifiBindDeviceManagerImpl", "\u8fdb\u5ea6\u66f4\u65b0\uff0c\u603b\u4f53\u8fdb\u5ea6\uff1a" + calcProgress);
                            // Reports per device: with 4 tools, the tool at index 2 reporting 50
                            // gives 50 + 12 = 62.
                            listener.onProgress(deviceInfo.deviceId, calcProgress);
                        }

                        @Override
                        public void showMessage(String message) {
                            listener.onFailure(message);
                        }
                    })) {
                        Logger.log("WifiBindDeviceManagerImpl", "\u7ed1\u5b9a\u4e2d\u4efb\u52a1\uff1a" + tool + " \u6267\u884c\u5931\u8d25");
                    }
                    // 释放资源
                    tool.release();
                    // Incremented after failed tools too, so later tools keep their slot on the
                    // progress scale.
                    currentTaskIndex++;
                }
            }
        }
        // 3、绑定后置任务执行
        // 清空当前设备信息
        params.device = null;
        // Post-tasks always see params.device as null, and this group runs even when the device
        // group was skipped because the list or params.devices was null.
        if (postExtList != null) {
            for (WifiTool tool : postExtList) {
                // 绑定任务执行前，检查当前绑定任务是否为设置为取消状态，设置为取消状态直接退出绑定
                if (cancelled.get()) {
                    Logger.log("WifiBindDeviceManagerImpl", "\u7ed1\u5b9a\u540e\u7ec8\u6b62\u4efb\u52a1\uff1a\u4efb\u52a1\u53d6\u6d88");
                    // 退出绑定
                    return;
                }
                // 执行绑定后置任务
                if (!tool.execute(params, new WifiTool.ProgressCallback() {
                    @Override
                    public void setProgress(int progress) {
                    }

                    @Override
                    public void showMessage(String message) {
                        listener.onFailure(message);
                    }
                })) {
                    Logger.log("WifiBindDeviceManagerImpl", "\u7ed1\u5b9a\u540e\u4efb\u52a1\uff1a" + tool + " \u6267\u884c\u5931\u8d25");
                }
                // 释放资源
                tool.release();
            }
        }
        // 绑定流程结束
        listener.onSuccess(params);
    }

    /**
     * 添加新的绑定任务，按任务类型分组保存。
     *
     * @param tool 绑定任务。
     */
    @Override
    public void addTask(WifiTool tool) {
        // Null tools are ignored; the same tool added twice is kept twice and runs twice.
        if (tool == null) {
            return;
        }

        synchronized (lock) {
            // getType() is called again for the put below, so it must return the same value both
            // times for the new list to land under the looked-up key.
            List<WifiTool> toolList = pendingTasks.get(tool.getType());
            if (toolList == null) {
                toolList = new ArrayList<>();
                pendingTasks.put(tool.getType(), toolList);
            }
            toolList.add(tool);
        }
    }


    /**
     * 计算进度
     *
     * @param groupTaskCount 当前组的任务数量
     * @param curIndex       当前任务序号
     * @param taskProgress   当前任务的进度
     * @return 返回整个组的任务进度
     */
    public int calcProgress(int groupTaskCount, int curIndex, int taskProgress) {
        // Each tool gets an equal share of 100; groupTaskCount must be positive, as 0 makes the
        // weight infinite and the int casts below meaningless.
        double averageWeight = 1 / (double) groupTaskCount;
        // taskProgress is expected in 0 to 100, and each term is truncated separately, so the sum
        // can fall short: with 3 tools, index 2 at 100 gives 66 + 33 = 99.
        return (int) (curIndex * (averageWeight * 100)) + (int) (taskProgress * averageWeight);
    }
}

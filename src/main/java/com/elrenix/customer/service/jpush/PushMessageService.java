/*
 * Receives push callbacks and turns custom messages and notifications into integer-coded
 * EventMessage posts on a HomeFgViewModel. Most events are filtered against the current house's
 * spaceId in HomeDataCache. MMKV holds per-account alarm flags and per-device warning timestamps.
 * onMessage dispatches on the message's content_type and onNotifyMessageArrived on the
 * notification title and extras; both send alarm payloads through handleWarnPush. A notification
 * that is opened relaunches HomeAc with its title, content and extras.
 */
package com.elrenix.customer.service.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.elrenix.baselibrary.base.bean.PushDeviceVO;
import com.elrenix.baselibrary.base.bean.WarnMessageBean;
import com.elrenix.baselibrary.base.bean.WarnPushBean;
import com.elrenix.commonmodule.bean.AiNoticeBean;
import com.elrenix.commonmodule.bean.NotificationExtras;
import com.elrenix.commonmodule.bean.NotificationFrom;
import com.elrenix.commonmodule.bean.NotificationMessage;
import com.elrenix.commonmodule.utils.HomeDataCache;
import com.elrenix.customer.ui.family.fragment.model.HomeFgViewModel;
import com.elrenix.customer.ui.home.HomeAc;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import event.EventMessage;

import app.home.keys.NotifyTypes;

public class PushMessageService extends JPushMessageReceiver {

    public MMKV mmkv;

    public Gson gson;

    /**
     * Each receiver instance has its own view model, and every event in this class is posted
     * through it.
     */
    public HomeFgViewModel homeViewModel = new HomeFgViewModel();

    /**
     * Both timestamps are in epoch milliseconds and belong to the instance, so the 40 ms throttles
     * only hold across calls on the same instance.
     */
    public Long lastActionTime = 0l; //上次发送事件时间
    public Long lastNotifyTime = 0l; //上次退出通知发送事件时间

    public PushMessageService() {
        mmkv = MMKV.defaultMMKV();
        gson = new Gson();
    }


    /***
     * 判断时间戳是否为当天
     */
    public static boolean isToday(String time) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        long times = Long.parseLong(time);
        long now = System.currentTimeMillis();
        // Adding 86,400,000 ms lands somewhere in tomorrow, whose formatted date gives tomorrow's
        // midnight bound.
        long last = System.currentTimeMillis() + 24 * 60 * 60 * 1000;

        Date nowDate = new Date(now);
        Date lastDate = new Date(last);

        String n = sf.format(nowDate);
        String l = sf.format(lastDate);

        n = n + " 00:00:00";
        l = l + " 00:00:00";

        // 创建一个SimpleDateFormat实例，指定日期格式
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        long nTime = 0;
        long lTime = 0;

        Date n_datetime = null;
        Date l_datetime = null;
        // If parsing fails, both bounds stay 0, and times >= 0 && times < 0 is false for every
        // input.
        try {
            // 使用parse方法将字符串解析为Date对象
            n_datetime = formatter.parse(n);
            l_datetime = formatter.parse(l);
            // 将Date对象转换为Unix时间戳
            nTime = n_datetime.getTime();
            lTime = l_datetime.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (times >= nTime && times < lTime) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false for a null or empty id, or when no current house with a non-empty spaceId
     * exists.
     */
    public final boolean isCurrentSpace(String spaceId) {
        if (!TextUtils.isEmpty(spaceId)) {
            if (HomeDataCache.Companion.getInstance().getCurrentHouse() != null && !TextUtils.isEmpty(HomeDataCache.Companion.getInstance().getCurrentHouse().getSpaceId()) && spaceId.equals(HomeDataCache.Companion.getInstance().getCurrentHouse().getSpaceId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets a per-account, per-space flag and posts event 137 for four category codes, then decides
     * whether to post event 133. Category "150" always posts, subject only to the space filter.
     * Other categories are suppressed if a today stamp is stored or the last warning time is not
     * in the past.
     */
    public void handleWarnPush(WarnPushBean warnPushBean, int pushFrom, String spaceId) {
        String deviceId = warnPushBean.getWarnMessageBean().getPushDeviceVO().getDeviceId();
        switch (warnPushBean.getWarnMessageBean().getPushDeviceVO().getCategory()) {
            case "04004":
                // The key is accountId-spaceId-TYPE_GAS_ALARM; alarms from onMessage pass spaceId
                // "", giving "<accountId>--TYPE_GAS_ALARM".
                String gasKey = HomeDataCache.Companion.getInstance().getAccountInfo().getAccountId() + "-" + spaceId + "-TYPE_GAS_ALARM";
                mmkv.encode(gasKey, true);
                homeViewModel.postEvent(new EventMessage(137, ""));
                break;
            case "04005":
                String floodingKey = HomeDataCache.Companion.getInstance().getAccountInfo().getAccountId() + "-" + spaceId + "-TYPE_FLOODING_ALARM";
                mmkv.encode(floodingKey, true);
                homeViewModel.postEvent(new EventMessage(137, ""));
                break;
            case "04006":
                String doorKey = HomeDataCache.Companion.getInstance().getAccountInfo().getAccountId() + "-" + spaceId + "-TYPE_DOOR_ALARM";
                mmkv.encode(doorKey, true);
                homeViewModel.postEvent(new EventMessage(137, ""));
                break;
            case "175":
                String fallKey = HomeDataCache.Companion.getInstance().getAccountInfo().getAccountId() + "-" + spaceId + "-TYPE_FALL_ALARM";
                mmkv.encode(fallKey, true);
                homeViewModel.postEvent(new EventMessage(137, ""));
                break;
        }

        // Only notification-sourced alarms (pushFrom 1) are filtered by space, and only after the
        // flags above are already written, so alarms for other spaces still set their flags.
        if (pushFrom == 1) {
            if (!isCurrentSpace(spaceId)) {
                return;
            }
        }

        if ("150".equals(warnPushBean.getWarnMessageBean().getPushDeviceVO().getCategory())) {
            // The type must be set before any key is built, because the MMKV keys embed it.
            warnPushBean.setType(1);
            EventMessage eventMessage = new EventMessage(133, gson.toJson(warnPushBean));
            homeViewModel.postEvent(eventMessage);
        } else {
            warnPushBean.setType(2);
            // With type 2 and deviceId "d1", this reads the key "warnNoToday2d1"; its value is
            // expected to be an epoch-millisecond string for isToday.
            String isTodayWarn = mmkv.decodeString("warnNoToday" + warnPushBean.getType() + deviceId, "");
            Log.d("isTodayWarn==", isTodayWarn + "");
            //先判断是否今日不再提醒
            if (isTodayWarn != null && !isTodayWarn.isEmpty() && isToday(isTodayWarn)) {

            } else {
                //再判断上次收到该推送的时间
                String warningTime_ = mmkv.decodeString("warningTime" + warnPushBean.getType() + deviceId, "");
                // This suppresses the event only when the stored time is at or after now; a past
                // stamp lets the event through. A non-numeric value throws, and the caller's catch
                // handles it.
                if (warningTime_ != null && !warningTime_.isEmpty() && System.currentTimeMillis() - Long.parseLong(warningTime_) <= 0) {

                } else {
                    // The current time is stored before posting, so the next push from the same
                    // device is compared against this one.
                    mmkv.encode("warningTime" + warnPushBean.getType() + deviceId, String.valueOf(System.currentTimeMillis()));
                    EventMessage eventMessage = new EventMessage(133, gson.toJson(warnPushBean));
                    homeViewModel.postEvent(eventMessage);
                }
            }
        }
    }

    /**
     * Parses the custom message as JSON and acts on content_type; an empty or unknown type does
     * nothing. Any exception, including malformed JSON, is caught and logged, and the message is
     * dropped.
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e("PushMessageService", "[onMessage] " + customMessage);
        try {
            // The class-wide lock runs the bodies of onMessage one at a time across instances.
            synchronized (PushMessageService.class) {
                JSONObject jsonObject = new JSONObject(customMessage.message);
                String content_type = jsonObject.optString("content_type", "");
                if (!TextUtils.isEmpty(content_type)) {
                    switch (content_type) {
                        case "device_property_value_update"://设备属性同步
                            Log.e("PushMessageService", "[onMessage] " + content_type);
                            // getJSONObject throws when extras is missing or is not an object,
                            // whereas a missing spaceId simply defaults to "".
                            JSONObject extras = new JSONObject(customMessage.message).getJSONObject("extras");
                            String spaceId = extras.optString("spaceId","");
                            Log.e("PushMessageService", "[onMessage] spaceId==" + spaceId);
                            if (!TextUtils.isEmpty(spaceId)) {
                                if (HomeDataCache.Companion.getInstance().getCurrentHouse() != null && !TextUtils.isEmpty(HomeDataCache.Companion.getInstance().getCurrentHouse().getSpaceId()) && spaceId.equals(HomeDataCache.Companion.getInstance().getCurrentHouse().getSpaceId())) {
                                    // Event 121 is posted at most once per 40 ms, while event 128
                                    // is posted every time. For example, two updates 10 ms apart
                                    // post 121 once and 128 twice.
                                    if (System.currentTimeMillis() - lastActionTime >= 40) {
                                        lastActionTime = System.currentTimeMillis();
                                        homeViewModel.postEvent(new EventMessage(121, ""));
                                    }
                                    EventMessage eventMessage = new EventMessage(128, gson.toJson(extras));
                                    homeViewModel.postEvent(eventMessage);
                                }
                            }
                            break;
                        case "work_order_permission_apply"://申请权限状态
                            String xspaceId = new JSONObject(customMessage.message).getJSONObject("extras").optString("spaceId","");
                            Log.e("PushMessageService", "[onMessage] spaceId==" + xspaceId);
                            if (!TextUtils.isEmpty(xspaceId)) {
                                // This repeats the isCurrentSpace check inline, so the permission
                                // event 130 reaches only the current house.
                                if (HomeDataCache.Companion.getInstance().getCurrentHouse() != null && !TextUtils.isEmpty(HomeDataCache.Companion.getInstance().getCurrentHouse().getSpaceId()) && xspaceId.equals(HomeDataCache.Companion.getInstance().getCurrentHouse().getSpaceId())) {
                                    homeViewModel.postEvent(new EventMessage(130, ""));
                                }
                            }
                            break;
                        case "ai_notice_permanent"://Ai结论推送
                            // optString returns the extras object's JSON text, or "" when it is
                            // missing. Gson then returns null, so the setTime call below throws
                            // into the catch.
                            String str = new JSONObject(customMessage.message).optString("extras");
                            AiNoticeBean aiNoticeBean = gson.fromJson(str, AiNoticeBean.class);
                            NotificationExtras notificationExtras = new NotificationExtras();
                            notificationExtras.setAiNoticeBean(aiNoticeBean);
                            notificationExtras.setItemType(6);
                            // The bean is stamped on receipt and before serialisation, so the time
                            // is carried in the event 120 payload.
                            aiNoticeBean.setTime(System.currentTimeMillis());
                            NotificationMessage notificationMessage = new NotificationMessage();
                            notificationMessage.setType(NotifyTypes.accessor.getAiNoticeType());
                            notificationMessage.setId(customMessage.messageId);
                            NotificationFrom notificationFrom = new NotificationFrom(notificationMessage);
                            notificationExtras.setFrom(notificationFrom);
                            // The whole NotificationExtras is serialised as the payload of event
                            // 120, the same code that unfiltered notifications use below.
                            EventMessage noticeEventMessage = new EventMessage(120, gson.toJson(notificationExtras));
                            homeViewModel.postEvent(noticeEventMessage);
                            break;
                        case "ai_notice_alarm"://告警推送
                            JSONObject jsonObject_push = new JSONObject(customMessage.message);
                            JSONObject jsonObject1 = jsonObject_push.getJSONObject("extras");
                            // The alarm's text comes from extras.message, defaulting to "" when
                            // absent.
                            String warnString = jsonObject1.optString("message", "");
                            WarnPushBean warnPushBean = new WarnPushBean();
                            WarnMessageBean warnMessageBean = new WarnMessageBean();
                            warnMessageBean.setNoticeType("PUSH_MSG_NOTICE");
                            // A synthetic device record is built here. Passing pushFrom 2 with
                            // spaceId "" skips the space filter and keys the alarm flags on an
                            // empty space.
                            PushDeviceVO pushDeviceVO = new PushDeviceVO("111111",HomeDataCache.Companion.getInstance().getAccountInfo().getAccountId(),"","");
                            warnMessageBean.setPushDeviceVO(pushDeviceVO);
                            warnPushBean.setWarnMessageBean(warnMessageBean);
                            warnPushBean.setContent(warnString);
                            handleWarnPush(warnPushBean,2,"");
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes arriving notifications by title: titles containing "退出" trigger the exit event, and
     * alarm-like extras go to the warning handling. Everything else is forwarded raw. Exceptions,
     * including one from a null title, are caught and logged.
     */
    @Override
    public void onNotifyMessageArrived(Context context, cn.jpush.android.api.NotificationMessage notificationMessage) {
        Log.e("PushMessageService", "[onNotifyMessageArrived] " + notificationMessage);
        try {
            if (notificationMessage.notificationTitle.contains("退出")) {
                JSONObject jsonObject = new JSONObject(notificationMessage.notificationExtras);
                // The from value is itself a JSON string and is parsed a second time. When it is
                // missing, optString gives "", new JSONObject("") throws, and no event is posted.
                String fromStr = jsonObject.optString("from");
                JSONObject jsonObject1_new = new JSONObject(fromStr);
                String spaceId = jsonObject1_new.optString("spaceId");
                if (!TextUtils.isEmpty(spaceId)) {
                    // Both branches require a non-empty house list and a current house with a
                    // spaceId; they differ only in whether event 126 carries the spaceId or "".
                    if (HomeDataCache.Companion.getInstance().getHouseList() != null && !HomeDataCache.Companion.getInstance().getHouseList().isEmpty() && HomeDataCache.Companion.getInstance().getCurrentHouse() != null && !TextUtils.isEmpty(HomeDataCache.Companion.getInstance().getCurrentHouse().getSpaceId())) {
                        // lastNotifyTime is shared by both branches, so two exit notifications
                        // within 40 ms post only once.
                        if (System.currentTimeMillis() - lastNotifyTime >= 40) {
                            lastNotifyTime = System.currentTimeMillis();
                            homeViewModel.postEvent(new EventMessage(126, spaceId));
                        }
                    }
                } else {
                    if (HomeDataCache.Companion.getInstance().getHouseList() != null && !HomeDataCache.Companion.getInstance().getHouseList().isEmpty() && HomeDataCache.Companion.getInstance().getCurrentHouse() != null && !TextUtils.isEmpty(HomeDataCache.Companion.getInstance().getCurrentHouse().getSpaceId())) {
                        if (System.currentTimeMillis() - lastNotifyTime >= 40) {
                            lastNotifyTime = System.currentTimeMillis();
                            homeViewModel.postEvent(new EventMessage(126, ""));
                        }
                    }
                }
            } else {
                String extrasStr = notificationMessage.notificationExtras;
                // These are substring tests on the raw JSON text, so a field name appearing
                // anywhere, even inside a value, satisfies them.
                if (!TextUtils.isEmpty(extrasStr) && extrasStr.contains("noticeType") && !extrasStr.contains("inviter") && extrasStr.contains("category")) {
                    JSONObject jsonObject1 = new JSONObject(extrasStr);
                    // getString throws when from is absent, which ends handling in the catch.
                    String from = jsonObject1.getString("from");
                    WarnMessageBean warnMessageBean = gson.fromJson(from, WarnMessageBean.class);
                    // A title containing "告警解除" only posts event 144 for the current space and
                    // never reaches handleWarnPush.
                    if (notificationMessage.notificationTitle.contains("告警解除")) {
                        if (isCurrentSpace(warnMessageBean.getSpaceId())) {
                            homeViewModel.postEvent(new EventMessage(144, ""));
                        }
                    } else {
                        if (warnMessageBean.getNoticeType().equals("PUSH_MSG_NOTICE")) {
                            // pushFrom 1 makes handleWarnPush apply the current-space filter using
                            // the bean's own spaceId.
                            handleWarnPush(new WarnPushBean(warnMessageBean, notificationMessage.notificationTitle, notificationMessage.notificationContent), 1, warnMessageBean.getSpaceId());
                        }
                    }
                } else {
                    // Empty or null extras also land here, so event 120 may carry a null payload.
                    EventMessage eventMessage = new EventMessage(120, notificationMessage.notificationExtras);
                    homeViewModel.postEvent(eventMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only logs which notification button was pressed; no button triggers any action.
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e("PushMessageService", "[onMultiActionClicked] 用户点击了通知栏按钮");
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.d("PushMessageService", "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        if (nActionExtra.equals("my_extra1")) {
            Log.e("PushMessageService", "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e("PushMessageService", "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e("PushMessageService", "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e("PushMessageService", "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onRegister(Context context, String s) {
        Log.e("PushMessageService", "[onRegister] " + s);
        // The broadcast carries no extras, so the registration id logged above is not passed to
        // receivers.
        Intent intent = new Intent("com.jiguang.demo.register");
        context.sendBroadcast(intent);
    }

    @Override
    public void onConnected(Context context, boolean b) {
        Log.e("PushMessageService", "[onConnected] " + b);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, cn.jpush.android.api.NotificationMessage notificationMessage) {
        Log.e("PushMessageService", "[onNotifyMessageDismiss] " + notificationMessage);
    }

    /**
     * Reports the open to analytics when both arguments are non-null, then opens HomeAc with the
     * title, content and extras under the push SDK's key names. Any Throwable, such as one from a
     * null message, is silently swallowed.
     */
    @Override
    public void onNotifyMessageOpened(Context context, cn.jpush.android.api.NotificationMessage message) {
        if (context != null && message != null) {
            PushAutoTrackHelper.trackJPushAppOpenNotification(message.notificationExtras,message.notificationTitle,message.notificationContent,null);
        }
        Log.e("PushMessageService", "[onNotifyMessageOpened] " + message);
        try {
            Intent mIntent = new Intent(context, HomeAc.class);
            Bundle bundle = new Bundle();
            bundle.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", message.notificationTitle);
            bundle.putString("cn.jpush.android.ALERT", message.notificationContent);
            bundle.putString("cn.jpush.android.EXTRA", message.notificationExtras);
            mIntent.putExtras(bundle);
            // A receiver context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required to
            // start one. CLEAR_TOP reuses an existing HomeAc and removes the activities above it.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);

        } catch (Throwable throwable) {

        }
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e("PushMessageService", "[onCommandResult] " + cmdMessage);
    }

    /**
     * This and the next three callbacks defer entirely to the base receiver.
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        // Logging comes after the super call, so it records the values the base handler received.
        Log.e("PushMessageService", "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }
}

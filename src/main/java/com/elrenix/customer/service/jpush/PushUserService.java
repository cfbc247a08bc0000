/*
 * Declares an empty subclass of the push SDK's JCommonService that adds no behaviour.
 */
package com.elrenix.customer.service.jpush;

import cn.jpush.android.service.JCommonService;

public class PushUserService extends JCommonService {
}

package com.elrenix.customer.ui.family.activity

import com.elrenix.baselibrary.base.bean.BaseRespRows

/** 配网流程中一次请求的结果（与其它请求同一信封） */
typealias BindEntity<T> = BaseRespRows<T>

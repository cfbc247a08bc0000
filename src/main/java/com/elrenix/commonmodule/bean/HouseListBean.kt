package com.elrenix.commonmodule.bean

/**
 * 房屋列表
 */
class HouseListBean : ArrayList<HouseListBeanItem>()

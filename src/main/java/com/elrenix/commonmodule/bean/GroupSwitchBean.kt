package com.elrenix.commonmodule.bean

/**
 * 指挥联动bean
 * */
class GroupSwitchBean : ArrayList<GroupSwitchBeanItem>()

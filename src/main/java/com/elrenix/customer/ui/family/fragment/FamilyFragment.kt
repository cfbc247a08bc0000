package com.elrenix.customer.ui.family.fragment

import base.BaseFragment
import com.elrenix.customer.R

/**
 * HomeAc 底栏中间一格（nav_placeholder）对应的页：中间按钮占位，页面本身不显示内容。
 */
class FamilyFragment : BaseFragment(R.layout.fragment_family)

/*
 * Gives a named list type whose elements are repair type entries.
 */
package com.elrenix.commonmodule.bean

import java.util.ArrayList

class RepairTypeAndContentBean : ArrayList<RepairTypeAndContentBeanItem>()

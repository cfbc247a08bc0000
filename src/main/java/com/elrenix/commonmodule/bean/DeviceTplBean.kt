/*
 * An ArrayList of DeviceTplBeanItem entries that can be passed anywhere an ArrayList is expected.
 */
package com.elrenix.commonmodule.bean

import java.util.ArrayList

class DeviceTplBean : ArrayList<DeviceTplBeanItem>()

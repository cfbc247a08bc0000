/*
 * A list of room items, usable wherever an ArrayList is expected.
 */
package com.elrenix.commonmodule.bean

class RoomBean : ArrayList<RoomBeanItem>()

/*
 * Gives a list of HelpItemBean entries its own type, adding no members.
 */
package com.elrenix.commonmodule.bean

class HelpBean : ArrayList<HelpItemBean>() {
}

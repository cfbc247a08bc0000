/*
 * Plain View subclass with only a context constructor and no custom drawing.
 */
package com.elrenix.baselibrary.base.widget

import android.content.Context
import android.view.View

class Divider(context: Context) : View(context)

/*
 * Reads a string-array resource through the given context's resources.
 */
package resource

import android.content.Context
import androidx.annotation.ArrayRes

object ResourceHelper {
    fun getStringArray(context: Context, @ArrayRes id: Int): Array<String> = context.resources.getStringArray(id)
}

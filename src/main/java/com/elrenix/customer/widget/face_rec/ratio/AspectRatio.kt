/*
 * Holds a width:height ratio kept in lowest terms and interned. of and parse reduce the pair by
 * its greatest common divisor and return one cached instance per reduced pair, so 1920:1080 and
 * 16:9 give the same object. Ratios compare by numeric value. A ratio is written to a Parcel as
 * width then height, and CREATOR reads it back through of.
 */
package com.elrenix.customer.widget.face_rec.ratio

import android.os.Parcel
import android.os.Parcelable
import androidx.collection.SparseArrayCompat
import android.util.Size as Size2

internal class AspectRatio private constructor(val width: Int, val height: Int) : Comparable<AspectRatio>, Parcelable {
    /**
     * For 16:9 this is about 1.778.
     */
    val floatValue: Float get() = width.toFloat() / height

    fun inverse(): AspectRatio {
        // Goes through of, so 16:9 yields the cached 9:16.
        return of(height, width)
    }

    fun matches(size: Size2): Boolean {
        // A 1920x1080 size reduces by 120 to 16:9, so it matches only the ratio 16:9.
        val gcd = gcd(size.getWidth(), size.getHeight())
        val x = size.getWidth() / gcd
        val y = size.getHeight() / gcd
        return width == x && height == y
    }

    override fun equals(o: Any?): Boolean {
        if (o == null) {
            return false
        }
        if (this === o) {
            return true
        }
        if (o is AspectRatio) {
            return width == o.width && height == o.height
        }
        return false
    }

    override fun hashCode(): Int {
        // The two 16-bit halves of width are swapped and xored with height, so 16:9 and 9:16 hash
        // differently.
        return height xor ((width shl (Int.SIZE_BITS / 2)) or (width ushr (Int.SIZE_BITS / 2)))
    }

    override fun toString(): String {
        return "$width:$height"
    }

    // region Comparable

    override fun compareTo(another: AspectRatio): Int {
        // Unequal ratios are ordered by floatValue and get 1 or -1, never 0.
        if (equals(another)) {
            return 0
        } else if (this.floatValue - another.floatValue > 0) {
            return 1
        }
        return -1
    }

    companion object {
        // Reduced ratios keyed by x, then by y
        private val cache: SparseArrayCompat<SparseArrayCompat<AspectRatio>?> =
            SparseArrayCompat(16)

        fun of(x: Int, y: Int): AspectRatio {
            // gcd(0, 0) is 0, so of(0, 0) throws ArithmeticException at the division.
            val gcd = gcd(x, y)
            var x = x
            var y = y
            x /= gcd
            y /= gcd
            // A missing outer entry means no ratio with this x exists yet, so a new inner array is
            // created holding only this ratio.
            var ratios = cache.get(x)
            if (ratios == null) {
                val ratio = AspectRatio(x, y)
                ratios = SparseArrayCompat()
                ratios.put(y, ratio)
                cache.put(x, ratios)
                return ratio
            } else {
                var ratio = ratios.get(y)
                if (ratio == null) {
                    ratio = AspectRatio(x, y)
                    ratios.put(y, ratio)
                }
                return ratio
            }
        }

        fun parse(ratio: String): AspectRatio {
            // Only the first colon splits the string: "16:9:1" leaves "9:1", which fails toInt and
            // becomes IllegalArgumentException, as does any string without a colon.
            val position = ratio.indexOf(':')
            if (position == -1) {
                throw IllegalArgumentException("Malformed aspect ratio: $ratio")
            }
            try {
                val x = ratio.substring(0, position).toInt()
                val y = ratio.substring(position + 1).toInt()
                return of(x, y)
            } catch (e: NumberFormatException) {
                throw IllegalArgumentException("Malformed aspect ratio: $ratio", e)
            }
        }

        private fun gcd(x: Int, y: Int): Int {
            var x = x
            var y = y
            // Euclid's algorithm; gcd(x, 0) returns x, so of(5, 0) gives 1:0.
            while (y != 0) {
                val r = x % y
                x = y
                y = r
            }
            return x
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AspectRatio?> = object : Parcelable.Creator<AspectRatio?> {
            override fun createFromParcel(source: Parcel): AspectRatio? {
                // Reads width first, then height, in the order writeToParcel wrote them.
                return of(source.readInt(), source.readInt())
            }

            override fun newArray(size: Int): Array<AspectRatio?> {
                return arrayOfNulls(size)
            }
        }
    }

    // region Parcelable

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(width)
        dest.writeInt(height)
    }
}

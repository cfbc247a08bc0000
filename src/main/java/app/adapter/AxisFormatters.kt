package app.adapter

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DateFormatSymbols
import java.util.Locale

/** X axis of the yearly usage chart: x is the month, 1 to 12. */
class YearAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String =
        DateFormatSymbols.getInstance().shortMonths.getOrElse(value.toInt() - 1) { "" }
}

/** X axis of the monthly usage chart: x is the day of the month. */
class MonthAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = value.toInt().toString()
}

/** X axis of the daily usage chart: x is the hour, 0 to 24. */
class DayAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = String.format(Locale.ROOT, "%02d:00", value.toInt())
}

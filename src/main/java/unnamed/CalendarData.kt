package unnamed

import app.calendar.ArDate
import app.calendar.ArDateExtended
import app.calendar.EnDate
import app.calendar.EnDateExtended
import app.config.remote.WidgetConfigStore

/**
 * The cached day response as the widgets read it, or null when none is cached. hijriOffset -1 and 1
 * take the Hijri day number of the day before or after; other values take the day itself.
 */
fun modelAt(hijriOffset: Int): CalendarData? =
    WidgetConfigStore.calendar?.data?.let { CalendarData(it, hijriOffset) }

fun currentModel(): CalendarData? = modelAt(0)

/** One day of the response: pair() holds its Gregorian and Hijri calendars. */
class CalendarData(private val data: app.calendar.CalendarData, private val hijriOffset: Int) {

    fun pair() = this

    /** Gregorian: dateStrings() are the English texts, dayStrings() the Arabic ones. */
    fun gregorian() = data.gregorian?.let { CalendarTexts(english(it.english), arabic(it.arabic)) }

    /** Hijri: dateStrings() are the Arabic texts, dayStrings() the English ones. */
    fun hijri() = data.hijri?.let { CalendarTexts(arabic(it.arabic), english(it.english)) }

    private fun english(date: EnDate?) = date?.run { DateTexts(dayAbbr, monthAbbr, monthAbbr, dayN) }

    private fun arabic(date: ArDate?) = date?.run { DateTexts(day, month, dayN, dayN) }

    private fun english(date: EnDateExtended?) =
        date?.run { DateTexts(dayAbbr, monthAbbr, monthAbbr, shifted(dayN, dayNMinus, dayNPlus)) }

    private fun arabic(date: ArDateExtended?) =
        date?.run { shifted(dayN, dayNMinus, dayNPlus).let { DateTexts(day, month, it, it) } }

    private fun shifted(day: String?, dayBefore: String?, dayAfter: String?) =
        when (hijriOffset) {
            -1 -> dayBefore
            1 -> dayAfter
            else -> day
        }
}

class CalendarTexts(private val dateStrings: DateTexts?, private val dayStrings: DateTexts?) {
    fun dateStrings() = dateStrings
    fun dayStrings() = dayStrings
}

/**
 * The texts of one calendar in one language. English: weekday abbreviation, month abbreviation (as
 * both month and day name) and day number; Arabic: weekday, month, and the day number as day name.
 */
class DateTexts(
    private val combined: String?,
    private val monthName: String?,
    private val dayName: String?,
    private val dayNumber: String?
) {
    fun combined() = combined
    fun monthName() = monthName
    fun dayName() = dayName
    fun dayNumber() = dayNumber

    /** The calendar models have no month-number getter. */
    fun monthNumber(): String? = null
}

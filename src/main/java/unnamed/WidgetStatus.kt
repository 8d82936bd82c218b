package unnamed

/** What a widget can show: its content, or a notice that setup is needed or the licence is invalid. */
sealed class WidgetStatus

object WidgetStatusOk : WidgetStatus()

object SetupRequiredStatus : WidgetStatus()

object LicenseInvalidStatus : WidgetStatus()

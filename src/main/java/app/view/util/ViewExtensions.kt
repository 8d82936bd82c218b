package app.view.util

import android.view.View

// Extension forms of AppUtilKt's view statics, as Kotlin callers use them

@Suppress("UNCHECKED_CAST")
fun <T : View> View.findViewInChildren(id: Int): T? = AppUtilKt.findViewInChildren(this, id) as T?

fun View.setBottomMargin(margin: Int) = AppUtilKt.setBottomMargin(this, margin)

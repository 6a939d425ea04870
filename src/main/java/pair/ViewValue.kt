package pair

import android.view.View

/**
 * A settings card and the value it stands for (a theme name or a row count).
 */
class ViewValue<T>(val view: View, val value: T)

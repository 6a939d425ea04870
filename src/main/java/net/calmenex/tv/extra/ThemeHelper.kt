/*
 * Maps a theme name to a color and builds a rounded drawable from it. getCursorDrawable reads the
 * stored theme name from Preferences, resolves it through getThemeColorHex and parseColor, and
 * fills a rectangle with that color.
 */
package net.calmenex.tv.extra

object ThemeHelper {
    fun getThemeColorHex(themeName: String): String {
        // Case-insensitive match; any unknown name falls back to red.
        return when (themeName.lowercase()) {
            "ungu" -> "#7E57C2"
            "hijau" -> "#4CAF50"
            "biru" -> "#00A8FF"
            "amber" -> "#FFB300"
            else -> "#E53935" // Merah Default
        }
    }
    
    fun getThemeColorInt(themeName: String): Int {
        return android.graphics.Color.parseColor(getThemeColorHex(themeName))
    }
    fun getCursorDrawable(context: android.content.Context): android.graphics.drawable.Drawable {
        val themeName = Preferences().appThemeColor
        val colorInt = getThemeColorInt(themeName)
        val drawable = android.graphics.drawable.GradientDrawable()
        drawable.shape = android.graphics.drawable.GradientDrawable.RECTANGLE
        
        // 10 dp converted to pixels, e.g. 20 px at density 2.0.
        val radius = 10f * context.resources.displayMetrics.density
        drawable.cornerRadius = radius
        
        drawable.setColor(colorInt)
        return drawable
    }
}

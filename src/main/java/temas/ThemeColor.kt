/*
 * Lists theme colors, each with a value equal to its declaration position and a separate orden
 * sort rank, and getEnum looks a theme up by that position.
 */
package temas

enum class ThemeColor(var value: Int,var orden: Int) {
    ORIGINAL(0,0),
    DARK(1,2),
    COLD(2,3),
    NATURE(3,4),
    WARM(4,5),
    STORM(5,6),
    SUNSET(6,7),
    OBVAVIA(7,1),
    METEOREDPREMIUM(8,8);

    companion object {
        // out-of-range indices map to the last entry
        @JvmStatic
        fun getEnum(value: Int): ThemeColor{
            if(value < values().size){
                return values()[value]
            }else{
                return values()[values().size - 1]
            }
        }
    }

}

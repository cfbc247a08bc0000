/*
 * Integer levels 1 through 5; accessor hands back the companion object itself.
 */
package app.home.keys

/**
 * 风向减弱、增强
 * */
class LevelCodes {
    companion object Accessor {
        var levelOne = 1
        var levelTwo = 2
        var levelThree = 3
        var levelFour = 4
        var levelFive = 5

        val accessor get() = this
    }
}

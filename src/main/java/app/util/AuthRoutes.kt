/*
 * Holds route names counted as login targets, here only one.
 */
package app.util

object AuthRoutes {
    val loginTargets = listOf("login")
}

/*
 * Groups three reaction string constants in the companion IconType, read as ViewType.HUG.
 */
package com.lorratro.lorratro.model

class ViewType {
    companion object IconType {
        const val HUG = "star"
        const val CLAP = "like"
        const val HEART = "heart"
    }
}

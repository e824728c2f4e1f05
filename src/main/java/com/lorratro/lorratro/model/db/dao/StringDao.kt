/*
 * Keeps fixed congratulation texts in memory as two read-only lists, ten messages and six titles,
 * with no logic of their own.
 */
package com.lorratro.lorratro.model.db.dao

object StringDao {
    val congratulaltionMessages = listOf(
        "You just did something good for yourself 👏",
        "That's the way to clear skin 👏",
        "Another step to clear and beautiful skin ✌🏼",
        "Tracking is a major key to beautiful face 🔑👏",
        "Your commitment will take you far 😉",
        "Success comes one checkup at a time 👍💯",
        "It always seems impossible until its done 🙏",
        "In order to succeed, we must first believe that we can 🙏",
        "The way to get started is to quit talking and begin doing. You are doing. 👏🙏",
        "What you do today can improve all your tomorrows \uD83D\uDC4D\uD83D\uDE80"
    )
    /**
     * Six titles against ten messages, so an index valid for the messages list is not always valid
     * here; the two lists have to be indexed separately.
     */
    val congratulationTitles= listOf("Keep it up!","Excellent!","Awesome!","Wonderful!","Perfect!","That's the way!")

}

/*
 * Holds one question with its answer text; every field has a default, so a no-argument instance
 * gets zeros, empty strings and false.
 */
package com.lorratro.lorratro.model.dataclass

data class Question(
    val id:Int = 0,
    val title:String = "",
    val main_image:String = "",
    val likes:Int = 0,
    val short_description:String = "",
    val published:Boolean = false,
    val created_at:String = "",
    val updated_at:String = "",
    val country_code:String = "",
    val state:String = "",
    val user_first_name:String = "",
    val user_id:Int = 0,
    val answer_content:String = ""
)

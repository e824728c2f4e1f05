/*
 * Post data: a nickname and content, a required selfie day with its image URL, and an optional
 * second pair.
 */
package com.lorratro.lorratro.domainmodels

data class PostInfo(
  val nickname : String,
  val content : String,
  val selfie1Day : Int,
  val image1Url : String,
  val selfie2Day : Int? = null,
  val image2Url : String? = null,
)

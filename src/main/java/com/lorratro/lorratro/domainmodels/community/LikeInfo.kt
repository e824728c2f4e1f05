/*
 * Describes a like or dislike of one content item and its icon.
 */
package com.lorratro.lorratro.domainmodels.community

data class LikeInfo(val contentType: String, val contentId: String, val iconType: String, val dislike: Boolean)

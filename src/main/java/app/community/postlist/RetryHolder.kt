/*
 * Holds a retry action as a no-argument lambda in its retry property.
 */
package app.community.postlist

class RetryHolder(val retry: () -> Unit)

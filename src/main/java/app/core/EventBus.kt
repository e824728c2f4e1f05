/*
 * Process-wide PublishSubject: post delivers any event only to current subscribers.
 */
package app.core

import io.reactivex.subjects.PublishSubject

object EventBus {

    val subject: PublishSubject<Any> = PublishSubject.create()

    @JvmStatic
    fun post(event: Any) { subject.onNext(event) }
}

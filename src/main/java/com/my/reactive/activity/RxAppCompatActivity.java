/*
 * Back presses emit Unit on a PublishSubject instead of calling super, so default back handling
 * never runs; presses with no subscriber are lost.
 */
package com.my.reactive.activity;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.subjects.Subject;

import io.reactivex.subjects.PublishSubject;

public class RxAppCompatActivity extends AppCompatActivity {

    public final Subject<Object> backPressedSubject = PublishSubject.create();

    @Override
    public void onBackPressed() {
        backPressedSubject.onNext(kotlin.Unit.INSTANCE);
    }
}

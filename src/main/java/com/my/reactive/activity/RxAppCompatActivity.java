package com.my.reactive.activity;

import androidx.appcompat.app.AppCompatActivity;

import b0.c.q.b_2;

import io.reactivex.subjects.PublishSubject;

public class RxAppCompatActivity extends AppCompatActivity {

    public final b_2<Object> backPressedSubject = new PublishSubject<>();

    @Override
    public void onBackPressed() {
        // Only notifies subscribers. super is not called, so back press never finishes the
        // activity by itself.
        backPressedSubject.h(b.p.a.a.a.a);
    }
}

/*
 * Declares a contract of float and int setters, boolean flags, two methods taking an android
 * Matrix, an Outline setter, width and height getters, and a bounds method q that takes four int
 * edges and returns a boolean. m takes an android Canvas, and A takes a Compose CanvasHolder, a
 * Path and a block that receives a Compose Canvas.
 */
package e.a.a.a;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Outline;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface w_2 {
    /**
     * The block parameter is typed to receive a Compose Canvas and return Unit.
     */
    void A(androidx.compose.ui.graphics.CanvasHolder target, androidx.compose.ui.graphics.Path shape, Function1<? super androidx.compose.ui.graphics.Canvas, Unit> block);

    boolean B(boolean enabled);

    void C(Matrix matrix);

    float D();

    void a(float value);

    float b();

    void c(float value);

    void d(float value);

    void e(float value);

    void f(float value);

    void g(int value);

    int getHeight();

    int getWidth();

    void h(Matrix matrix);

    void i(float value);

    void j(float value);

    void k(float value);

    void l(float value);

    void m(Canvas canvas);

    int n();

    void o(float value);

    void p(boolean enabled);

    boolean q(int left, int top, int right, int bottom);

    void r(float value);

    void s(float value);

    void t(int value);

    boolean u();

    void v(Outline outline);

    boolean w();

    int x();

    boolean y();

    void z(boolean enabled);
}

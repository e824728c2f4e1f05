package e.a.a.a;

public interface v_2 {
    e.a.a.d.b_2 a();

    void b(e.a.a.d.b_2 value);
}

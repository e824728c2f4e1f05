package e.a.a.a;

/**
 * Declares a getter and a setter for a Compose AnnotatedString value.
 */
public interface v_2 {
    androidx.compose.ui.text.AnnotatedString a();

    void b(androidx.compose.ui.text.AnnotatedString value);
}

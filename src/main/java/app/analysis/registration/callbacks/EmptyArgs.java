/*
 * Empty marker type, which one ActionRegisterToLoginSheet constructor accepts and ignores.
 */
package app.analysis.registration.callbacks;

public class EmptyArgs {
    // 这是一个空的参数类
}

/*
 * Empty interface without methods, implemented by FlashPolicyResponder.
 */
package app.net.policy;

public interface PolicyProvider {
}

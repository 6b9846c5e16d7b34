/* Stand-in for Google Play services' sign-in service, which is not on this machine. */
package signinclient;

/** Only named as a type by signin.SignInCallbacks. */
public interface SignInClientCallbacks {
}
